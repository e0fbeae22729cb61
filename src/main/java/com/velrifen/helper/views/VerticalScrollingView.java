package com.velrifen.helper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.velrifen.helper.R;
import com.velrifen.helper.models.VerticalScrollingData;
import com.velrifen.helper.utilities.D;
import com.velrifen.helper.utilities.FontHelper;

import java.util.List;

/**
 * Class to represent view for room selection
 */

public class VerticalScrollingView extends RelativeLayout {

    // reference tag
    private final String TAG = "VerticalScrollingView";

    private Context mContext;

    private RelativeLayout recyclerViewContainer;

    // Recycler view attributes
    private RecyclerView recyclerView;

    private GestureDetector gestureDetector;

    private List<VerticalScrollingData> items;

    private DataAdapter adapter;

    // View attributes
    private Typeface typeface;

    private int imageViewWidth;

    private int itemHeight = 0;

    private int textSize;

    private int textGravity;

    private int viewGravity;

    private int textColor;

    private int accentColor;

    private int mainColor;

    // Selector view
    private View selectorView;

    // Image view
    private ImageView imageView;

    // Vertical scrolling view listener
    private VerticalScrollingViewListener verticalScrollingViewListener;

    private int offset = 2;

    private int highlightedPosition = 2;

    private int lastHighlightedPosition = 2;

    public VerticalScrollingView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public VerticalScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VerticalScrollingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;

        // Inflate layout and load attributes
        LayoutInflater.from(getContext()).inflate(R.layout.vertical_scrolling_view,this);

        // Every dimension default read from this array is a raw pixel count, not dp: 20, 60, 200
        // and 180 stay the same on every screen density.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerticalScrollingView, defStyle, 0);

        // The container holds the list and gets the vertical-centering or bottom-alignment rule
        // chosen by gravity below.
        recyclerViewContainer = findViewById(R.id.vertical_scrolling_recycler_view_container);

        // Define recycler view
        recyclerView = findViewById(R.id.vertical_scrolling_recycler_view);

        // Register on touch
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());

        // An item touch listener sees the events before the clickable rows take them.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView v, @NonNull MotionEvent event) {

                // Only a confirmed single tap on the image is taken; returning false otherwise lets
                // the rows and the RecyclerView still handle taps, drags and flings.
                if (gestureDetector.onTouchEvent(event)) {
                    // These coordinates are relative to the RecyclerView, because the intercept
                    // callback receives events in its coordinate space.
                    int x = (int)event.getX();
                    int y = (int)event.getY();

                    Rect rect = new Rect();

                    // The image's rect, moved into the RecyclerView's coordinates that x and y are in
                    imageView.getDrawingRect(rect);
                    offsetDescendantRectToMyCoords(imageView, rect);
                    offsetRectIntoDescendantCoords(v, rect);

                    // A tap outside the image, or one with no listener set, falls through to the
                    // rows, which only react when the tapped row is the highlighted one.
                    if (rect.contains(x, y) && verticalScrollingViewListener != null) {
                        verticalScrollingViewListener.itemSelected(VerticalScrollingView.this, imageView);

                        return true;
                    }
                }

                return false;
            }
        });

        // On tablets a LinearSnapHelper settles the list so that, after a fling, the row nearest
        // the list's center comes to rest there.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            SnapHelper helper = new LinearSnapHelper();
            helper.attachToRecyclerView(recyclerView);
        }

        // Define selector view
        selectorView = findViewById(R.id.vertical_scrolling_selector_view);

        // Define image view
        imageView = findViewById(R.id.vertical_scrolling_image_view);

        imageView.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Gravity
        int aTextGravity = a.getInt(R.styleable.VerticalScrollingView_textGravity, 1);

        // Gravity values 0 to 3 choose the placement cases in the switch below; any other value
        // takes the default case.
        int aViewGravity = a.getInt(R.styleable.VerticalScrollingView_gravity, 1);

        // Text size
        textSize = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_textSize, 20);

        // Item height
        itemHeight = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_itemHeight, 60);

        // Load text
        String textFont = a.getString(R.styleable.VerticalScrollingView_textFont);

        int textStyle = a.getInt(R.styleable.VerticalScrollingView_textStyle, Typeface.NORMAL);

        // When no font name is given, the shared bold font from FontHelper is used and the style
        // attribute is ignored.
        typeface = textFont != null ? Typeface.create(textFont, textStyle) : FontHelper.getInstance().fontBold;

        // Load selector attributes
        int selectorWidth = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_selectorWidth, -1);
        // -1 marks the selector width as unset, so the width from the layout file is kept.
        boolean aHasSelectorBackground = a.getBoolean(R.styleable.VerticalScrollingView_hasSelectorBackground, true);
        boolean aShouldOverlap = a.getBoolean(R.styleable.VerticalScrollingView_shouldOverlap, false);

        // Define image view container
        RelativeLayout aImageViewContainer = findViewById(R.id.vertical_scrolling_image_view_container);

        // Layout parameters of the child views
        RelativeLayout.LayoutParams aImageViewLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        RelativeLayout.LayoutParams aImageViewContainerLayoutParams = (RelativeLayout.LayoutParams) aImageViewContainer.getLayoutParams();
        RelativeLayout.LayoutParams aSelectorLayoutParams = (RelativeLayout.LayoutParams) selectorView.getLayoutParams();
        RelativeLayout.LayoutParams aRecyclerViewLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        RelativeLayout.LayoutParams aRecyclerViewContainerLayoutParams = (RelativeLayout.LayoutParams) recyclerViewContainer.getLayoutParams();

        // Image size
        int aImageSize = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_imageSize, 200);

        // The image and its container share one width so the selector margins below can be derived
        // from it.
        aImageViewLayoutParams.width = aImageSize;
        aImageViewContainerLayoutParams.width = aImageSize;

        // Screen size
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Define gravity
        switch (aViewGravity) {
            case 0: {
                viewGravity = Gravity.RIGHT;

                aImageViewContainerLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                aImageViewContainerLayoutParams.rightMargin = 40;

                // The selector reaches under half of the image. With a 200 px image: 200 / 2 + 40
                // = 140 px right margin.
                aSelectorLayoutParams.rightMargin = aImageViewLayoutParams.width / 2 + aImageViewContainerLayoutParams.rightMargin;
                aSelectorLayoutParams.leftMargin = 10;

                aRecyclerViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);

                // Make image view height match width
                aImageViewLayoutParams.height = aImageSize;
                aImageViewContainerLayoutParams.height = aImageSize;

                aImageViewContainerLayoutParams.addRule(CENTER_VERTICAL);
                aRecyclerViewContainerLayoutParams.addRule(CENTER_VERTICAL);

                break;
            }
            case 1: {
                viewGravity = Gravity.LEFT;

                // Mirror of the right-hand case without the 40 px edge margin. A 200 px image
                // gives a 100 px left margin.
                aSelectorLayoutParams.leftMargin = aImageViewLayoutParams.width / 2;
                aSelectorLayoutParams.rightMargin = 10;

                aImageViewContainerLayoutParams.addRule(ALIGN_PARENT_LEFT);
                aRecyclerViewLayoutParams.addRule(ALIGN_PARENT_LEFT);

                // Make image view height match width
                aImageViewLayoutParams.height = aImageSize;
                aImageViewContainerLayoutParams.height = aImageSize;

                aImageViewContainerLayoutParams.addRule(CENTER_VERTICAL);
                aRecyclerViewContainerLayoutParams.addRule(CENTER_VERTICAL);

                break;
            }
            // viewGravity keeps its initial 0 here, so onBindViewHolder sets no text margins for
            // this gravity.
            case 2: {
                // No layout changes
                break;
            }
            case 3: {
                viewGravity = Gravity.CENTER_HORIZONTAL;

                // The image spans the full screen width and 65% of its height. A 2000 px tall
                // screen gives 1300 px, cropped to fill.
                aImageViewLayoutParams.height = (int) (screenHeight * 0.65F);
                aImageViewLayoutParams.width = screenWidth;

                aImageViewContainerLayoutParams.height = aImageViewLayoutParams.height;
                aImageViewContainerLayoutParams.width = aImageViewLayoutParams.width;

                aImageViewContainerLayoutParams.addRule(CENTER_HORIZONTAL);

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                aRecyclerViewLayoutParams.addRule(CENTER_HORIZONTAL);
                // An eighth of the screen width on each side. On a 1080 px wide screen each margin
                // is 135 px.
                aRecyclerViewLayoutParams.leftMargin = screenWidth / 8;
                aRecyclerViewLayoutParams.rightMargin = screenWidth / 8;

                // With overlap the list sits at the bottom over the image; otherwise it is placed
                // below the image.
                if (aShouldOverlap)
                    aRecyclerViewContainerLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                else
                    aRecyclerViewContainerLayoutParams.addRule(BELOW, imageView.getId());

                break;
            }
            // Same placement as case 1, except the image height is not made square and the image
            // container is not centered vertically.
            default: {
                // Default to left side placement
                viewGravity = Gravity.LEFT;

                aSelectorLayoutParams.leftMargin = aImageViewLayoutParams.width / 2;
                aSelectorLayoutParams.rightMargin = 10;

                aImageViewContainerLayoutParams.addRule(ALIGN_PARENT_LEFT);
                aRecyclerViewLayoutParams.addRule(ALIGN_PARENT_LEFT);

                aRecyclerViewContainerLayoutParams.addRule(CENTER_VERTICAL);

                break;
            }
        }

        // Define text gravity
        switch (aTextGravity) {
            case 0: {
                textGravity = Gravity.RIGHT;

                break;
            }
            case 1: {
                textGravity = Gravity.LEFT;

                break;
            }
            case 2: {
                textGravity = Gravity.CENTER;

                break;
            }
            default: {
                // Default to center
                textGravity = Gravity.CENTER;

                break;
            }
        }

        // Set to specific size
        int recyclerHeight = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_recyclerViewHeight, 180);

        // The list has a fixed pixel height, so the number of visible rows is this height divided
        // by itemHeight.
        aRecyclerViewLayoutParams.height = recyclerHeight;

        // Handle selector view attributes
        int selectorMarginTop = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_selectorMarginTop, 0);
        int selectorMarginBottom = a.getDimensionPixelSize(R.styleable.VerticalScrollingView_selectorMarginBottom, 0);

        // The selector is exactly one row tall, so it frames a single row.
        aSelectorLayoutParams.height = itemHeight;
        aSelectorLayoutParams.topMargin = selectorMarginTop;
        aSelectorLayoutParams.bottomMargin = selectorMarginBottom;

        // Check if selector width was set
        if (selectorWidth != -1)
            aSelectorLayoutParams.width = selectorWidth;

        // Apply layout parameters
        imageView.setLayoutParams(aImageViewLayoutParams);
        aImageViewContainer.setLayoutParams(aImageViewContainerLayoutParams);
        selectorView.setLayoutParams(aSelectorLayoutParams);
        recyclerView.setLayoutParams(aRecyclerViewLayoutParams);

        // Apply attributes
        recyclerView.setBackgroundColor(a.getColor(R.styleable.VerticalScrollingView_recyclerViewBackground,
                Color.TRANSPARENT));

        recyclerViewContainer.setLayoutParams(aRecyclerViewContainerLayoutParams);

        if (!aHasSelectorBackground)
            selectorView.setVisibility(View.GONE);

        mainColor = a.getColor(R.styleable.VerticalScrollingView_mainColor, ContextCompat.getColor(getContext(),
                R.color.app_highlight_color));
        accentColor = a.getColor(R.styleable.VerticalScrollingView_accentColor, Color.WHITE);
        // textColor falls back to mainColor, so mainColor has to be read first.
        textColor = a.getColor(R.styleable.VerticalScrollingView_textColor, mainColor);

        // Gradient
        ImageView aGradient = findViewById(R.id.vertical_scrolling_gradient);
        // getDrawable returns null when the attribute is absent, which leaves the gradient image
        // empty.
        Drawable aGradientImage = a.getDrawable(R.styleable.VerticalScrollingView_bottomGradientImage);

        aGradient.setImageDrawable(aGradientImage);

        // Selector background
        GradientDrawable androidSelectorStyle = new GradientDrawable();
        androidSelectorStyle.setShape(GradientDrawable.RECTANGLE);
        androidSelectorStyle.setColor(mainColor);

        GradientDrawable iosSelectorStyle = new GradientDrawable();
        iosSelectorStyle.setShape(GradientDrawable.RECTANGLE);
        // A 10 px outline in mainColor, shown while the list is moving.
        iosSelectorStyle.setStroke(10, mainColor);

        StateListDrawable selectorBackground = new StateListDrawable();

        // A StateListDrawable uses the first entry whose states match. An enabled selector shows
        // the filled rectangle. A disabled but selected one shows the outline. The scroll listener
        // switches between the two.
        selectorBackground.addState(new int[] {android.R.attr.state_enabled}, androidSelectorStyle);
        selectorBackground.addState(new int[] {android.R.attr.state_selected}, iosSelectorStyle);

        selectorView.setBackgroundDrawable(selectorBackground);

        // The TypedArray is released only after the last attribute read above; any later read
        // would fail.
        a.recycle();

        // Enable recycler view
        setupRecyclerView();
    }

    private void scrollDidEnd() {

        scrollDidEnd(0);
    }

    /**
     * Marks the end of a scroll and refreshes the highlighted row. A positive argument is used
     * directly as the row; zero or less computes the row from the scroll offset. The selector is
     * re-enabled first because onBindViewHolder only colors a row with the accent color while the
     * selector is enabled.
     */
    private void scrollDidEnd(int anOverrideValue) {

        selectorView.setEnabled(true);
        selectorView.setSelected(false);

        if (anOverrideValue > 0)
            highlightedPosition = anOverrideValue;
        else
            highlightedPosition = getHighlightedPosition();

        // The old row is refreshed so it drops the accent color, and the new row so it takes it.
        if (lastHighlightedPosition != highlightedPosition) {

            recyclerView.getAdapter().notifyItemChanged(lastHighlightedPosition);

            lastHighlightedPosition = highlightedPosition;
        }

        // The new row is refreshed even when the row did not change, so it gets the accent color
        // again after scrolling turned the selector off.
        recyclerView.getAdapter().notifyItemChanged(highlightedPosition);
    }

    /**
     * Converts the scroll offset into a padded row index. Both operands are ints, so the division
     * truncates. With itemHeight 60 and offset 150: 150 / 60 = 2, plus offset 2 gives row 4, which
     * is items.get(2). itemHeight must be non-zero or the division throws.
     */
    private int getHighlightedPosition() {

        // Update the highlighted item
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        D.debug("offset: " + scrollOffset);
        D.debug("itemHeight: " + itemHeight);
        D.debug("offset/itemHeight: " + scrollOffset / itemHeight);

        // At the very top the result is 0, and the clamp below turns that into offset, the first
        // real row.
        double wholeNumber = recyclerView.computeVerticalScrollOffset() == 0 ? 0 : recyclerView.computeVerticalScrollOffset() / itemHeight + offset;

        // The result is clamped to offset at the low end and items.size() + 1 at the high end.
        // With offset at 2, items.size() + 1 is the last real row; with 5 items that is row 6.
        // items must already be set.
        int position = Math.max(offset, Math.min((int)Math.round(wholeNumber), items.size() + 1));

        D.debug("Current wholeNumber: " + wholeNumber + " = highlighted position: " + position);

        return position;
    }

    private void setupRecyclerView() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        // Each return to idle recomputes the highlight, including after a
                        // LinearSnapHelper settle or a resetPosition scroll.
                        scrollDidEnd();

                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {

                        // While moving, the selector shows its outline and rows lose the accent
                        // color.
                        selectorView.setEnabled(false);
                        selectorView.setSelected(true);

                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {

                        selectorView.setEnabled(false);
                        selectorView.setSelected(true);

                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Live image updates run only when a listener is registered. They also need items
                // to be set, since the row is mapped back with aPosition - offset.
                if (verticalScrollingViewListener != null) {

                    int aPosition = getHighlightedPosition();

                    // Update image view
                    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            items.get(aPosition - offset).getImageId()));
                    // The tag carries the room id as a string, so a listener can read it from the
                    // image view it receives.
                    imageView.setTag(String.valueOf(items.get(aPosition - offset).getRoomId()));

                    // Posting defers the adapter change until the current scroll pass ends. Note
                    // that it refreshes the stored highlightedPosition, not aPosition.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            recyclerView.getAdapter().notifyItemChanged(highlightedPosition);
                        }
                    });
                }
            }
        });
    }

    public void resetPosition() {

        resetPosition(0);
    }

    /**
     * A value of zero or less scrolls to the middle of the list: 7 items gives 7 / 2 = 3, and 3
     * items gives max(2, 1) = 2. smoothScrollToPosition only brings that row into view. The
     * highlight is then computed from the offset once scrolling goes idle.
     */
    public void resetPosition(final int aPosition) {

        final int aFinalPosition;

        if (aPosition <= 0)
            aFinalPosition = Math.max(offset, items.size() / 2);
        else
            aFinalPosition = aPosition;

        // Posting lets the scroll wait until the list has been laid out.
        recyclerView.post(new Runnable() {

            @Override
            public void run() {

                recyclerView.smoothScrollToPosition(aFinalPosition);
            }
        });
    }

    /**
     * The elements must be VerticalScrollingData; the raw type is only checked when an element is
     * read. This view and the adapter each hold the list reference, and both are updated here.
     */
    public void setItems(List anItems) {

        this.items = anItems;

        // Only the first call creates the layout manager and adapter; later calls swap the list
        // and rebind.
        if (adapter == null) {

            adapter = new DataAdapter(anItems);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            recyclerView.setAdapter(adapter);

            // Use post() in order to get the width of the image view after it's been rendered
            imageView.post(new Runnable() {
                @Override
                public void run() {

                    // The width is zero before layout. Reading it after layout lets the rows' side
                    // margins clear the image.
                    imageViewWidth = imageView.getWidth();

                    adapter.notifyDataSetChanged();

                    resetPosition();
                }
            });
        }

        else {

            // The inner adapter's private field is assigned directly from the outer class.
            adapter.items = anItems;

            adapter.notifyDataSetChanged();
        }
    }

    public void setVerticalScrollingViewListener(VerticalScrollingViewListener listener) {

        this.verticalScrollingViewListener = listener;
    }

    public class HorizontalContentItemDecoration extends RecyclerView.ItemDecoration {

        private int startOffset;

        private int itemOffset;

        public HorizontalContentItemDecoration(int startOffset, int itemOffset) {
            this.startOffset = startOffset;
            this.itemOffset = itemOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // For a view that is being removed this is -1, which falls into the else branch and
            // gives a left inset of -itemOffset.
            int position = parent.getChildAdapterPosition(view);

            if (position == 0) {

                outRect.set(startOffset, 0, itemOffset, 0);
            }
            else {

                // The left inset grows with the position. With itemOffset 10, row 3 gets 30 px on
                // the left and 10 px on the right.
                outRect.set(position * itemOffset,0, itemOffset, 0);
            }

        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            super.onDraw(c, parent, state);
        }
    }

    /**
     * Called on a tap on the image or on the highlighted row. It receives this view and the image
     * view, whose tag holds the current room id.
     */
    public interface VerticalScrollingViewListener {
        void itemSelected(VerticalScrollingView view, View anItem);
    }

    // Data adapter to populate recycler view data
    class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

        /**
         * The adapter's own reference to the data; setItems keeps it in step with the outer items
         * field.
         */
        private List<VerticalScrollingData> items;

        public DataAdapter(List<VerticalScrollingData> anItems) {

            super();

            this.items = anItems;
        }

        @Override
        public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_scrolling_list_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Rows 0 to offset - 1 and the last offset rows are blank padding. With 5 items and
            // offset 2, only rows 2 to 6 show data.
            if (position > offset - 1 && position < items.size() + offset) {

                // Define item
                VerticalScrollingData item = items.get(position - offset);

                // Add to text view
                holder.textView.setText(item.toString());

                // Apply text attributes
                holder.textView.setTypeface(typeface);
                // textSize was read as pixels, so it is applied in pixels to avoid scaling it a
                // second time.
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                holder.textView.setGravity(textGravity);

                // Set margin
                LinearLayout.LayoutParams aTextViewLayoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();

                // Set margin based off of gravity
                if (viewGravity == Gravity.LEFT) {

                    // Set left margin
                    aTextViewLayoutParams.leftMargin = imageViewWidth + 10;
                    aTextViewLayoutParams.rightMargin = 0;
                }

                else if (viewGravity == Gravity.RIGHT) {

                    // Set right margin
                    aTextViewLayoutParams.leftMargin = 0;
                    // The extra 40 px matches the image container's right margin in the
                    // right-gravity case.
                    aTextViewLayoutParams.rightMargin = imageViewWidth + 40;
                }

                holder.textView.setLayoutParams(aTextViewLayoutParams);

                // Selector state check
                if (selectorView.isEnabled() && position == highlightedPosition)
                    holder.textView.setTextColor(accentColor);

                else
                    holder.textView.setTextColor(textColor);
            }

            else {

                // Padding rows are cleared because a reused holder may still hold an item's text.
                holder.textView.setText("");

                holder.textView.setTextColor(textColor);
            }
        }

        @Override
        public int getItemCount() {

            // Two blank rows are added at each end, so 5 items give 9 rows.
            return items.size() + (offset * 2);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Each row listens for clicks, but the listener is only called for the highlighted row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            private TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.text_view);

                // Set gravity
                textView.setGravity(textGravity);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                // Get clicked position
                int aClickedPosition = getAdapterPosition();

                // A row that is not highlighted, or a position of -1 while the row is being
                // rebound, is ignored.
                if (verticalScrollingViewListener != null && aClickedPosition == highlightedPosition)
                    verticalScrollingViewListener.itemSelected(VerticalScrollingView.this, imageView);
            }
        }
    }

    /**
     * Returning true from onSingleTapUp makes the detector report true for the up event of a tap.
     * That is the only event the intercept listener acts on; drags and flings stay with the
     * RecyclerView.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            return true;
        }
    }
}
