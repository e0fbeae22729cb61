/*
 * Turns this app's binding layouts into binding objects for the data binding runtime.
 * getDataBinder first converts a layout resource id to a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against that layout's expected tag
 * and builds the matching Impl. Ids it does not know give null, so other registered mappers can
 * answer instead. getLayoutId works in the other direction, from tag to resource id,
 * convertBrIdToString names the BR ids, and collectDependencies adds the base adapters' mapper.
 * The two nested lookup classes build their tables only when first used.
 */
package com.velrifen.helper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.databinding.ActivityNewHierarchyBindingImpl;
import com.velrifen.helper.databinding.FragmentContentCategoryListBindingImpl;
import com.velrifen.helper.databinding.FragmentContentFileListBindingImpl;
import com.velrifen.helper.databinding.FragmentHierarchyContainerBindingImpl;
import com.velrifen.helper.databinding.FragmentHierarchyListBindingImpl;
import com.velrifen.helper.databinding.FragmentMyFilesBindingImpl;
import com.velrifen.helper.databinding.FragmentProductContainerFragmentBindingImpl;
import com.velrifen.helper.databinding.FragmentSlidableHierarchyBindingImpl;
import com.velrifen.helper.databinding.FragmentSlidableProductBindingImpl;
import com.velrifen.helper.databinding.IncludeMyFilesAppTrendingBindingImpl;
import com.velrifen.helper.databinding.IncludeMyFilesBookmarksBindingImpl;
import com.velrifen.helper.databinding.IncludeMyFilesLastAccessedBindingImpl;
import com.velrifen.helper.databinding.ViewContentItemBindingImpl;
import com.velrifen.helper.databinding.ViewFilteringEnabledBindingImpl;
import com.velrifen.helper.databinding.ViewLanguageItemBindingImpl;
import com.velrifen.helper.databinding.ViewLanguageItemSingleChoiceBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesBookmarkItemBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesContentCollapsedBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesContentExpandedBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesLastAccessedItemBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesNavContentBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesSectionContentBindingImpl;
import com.velrifen.helper.databinding.ViewMyFilesTrendingItemBindingImpl;
import com.velrifen.helper.databinding.ViewSlidableHierarchyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Written by hand in the processor's shape: maps every binding layout to its Impl.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal ids run from 1 to 24 with no gaps, one per binding layout. 0 is left unused
   * because SparseIntArray.get returns 0 for a missing key, so a result of 0 can only mean the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYNEWHIERARCHY = 1;
  private static final int LAYOUT_FRAGMENTCONTENTCATEGORYLIST = 2;
  private static final int LAYOUT_FRAGMENTCONTENTFILELIST = 3;
  private static final int LAYOUT_FRAGMENTHIERARCHYCONTAINER = 4;
  private static final int LAYOUT_FRAGMENTHIERARCHYLIST = 5;
  private static final int LAYOUT_FRAGMENTMYFILES = 6;
  private static final int LAYOUT_FRAGMENTPRODUCTCONTAINERFRAGMENT = 7;
  private static final int LAYOUT_FRAGMENTSLIDABLEHIERARCHY = 8;
  private static final int LAYOUT_FRAGMENTSLIDABLEPRODUCT = 9;
  private static final int LAYOUT_INCLUDEMYFILESAPPTRENDING = 10;
  private static final int LAYOUT_INCLUDEMYFILESBOOKMARKS = 11;
  private static final int LAYOUT_INCLUDEMYFILESLASTACCESSED = 12;
  private static final int LAYOUT_VIEWCONTENTITEM = 13;
  private static final int LAYOUT_VIEWFILTERINGENABLED = 14;
  private static final int LAYOUT_VIEWLANGUAGEITEM = 15;
  private static final int LAYOUT_VIEWLANGUAGEITEMSINGLECHOICE = 16;
  private static final int LAYOUT_VIEWMYFILESBOOKMARKITEM = 17;
  private static final int LAYOUT_VIEWMYFILESCONTENTCOLLAPSED = 18;
  private static final int LAYOUT_VIEWMYFILESCONTENTEXPANDED = 19;
  private static final int LAYOUT_VIEWMYFILESLASTACCESSEDITEM = 20;
  private static final int LAYOUT_VIEWMYFILESNAVCONTENT = 21;
  private static final int LAYOUT_VIEWMYFILESSECTIONCONTENT = 22;
  private static final int LAYOUT_VIEWMYFILESTRENDINGITEM = 23;
  private static final int LAYOUT_VIEWSLIDABLEHIERARCHYITEM = 24;
  /**
   * Sized for the 24 entries put below. The keys are R.layout ids, which are large and scattered,
   * so they are converted to the small internal ids before the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs a layout resource with its internal id. A binding layout left out of this
    // block gets 0 in getDataBinder and reaches the final return null, so this mapper never binds
    // it, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.activity_new_hierarchy, LAYOUT_ACTIVITYNEWHIERARCHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_content_category_list, LAYOUT_FRAGMENTCONTENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_content_file_list, LAYOUT_FRAGMENTCONTENTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_hierarchy_container, LAYOUT_FRAGMENTHIERARCHYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_hierarchy_list, LAYOUT_FRAGMENTHIERARCHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_my_files, LAYOUT_FRAGMENTMYFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_product_container_fragment, LAYOUT_FRAGMENTPRODUCTCONTAINERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_slidable_hierarchy, LAYOUT_FRAGMENTSLIDABLEHIERARCHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.fragment_slidable_product, LAYOUT_FRAGMENTSLIDABLEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.include_my_files_app_trending, LAYOUT_INCLUDEMYFILESAPPTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.include_my_files_bookmarks, LAYOUT_INCLUDEMYFILESBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.include_my_files_last_accessed, LAYOUT_INCLUDEMYFILESLASTACCESSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_content_item, LAYOUT_VIEWCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_filtering_enabled, LAYOUT_VIEWFILTERINGENABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_language_item, LAYOUT_VIEWLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_language_item_single_choice, LAYOUT_VIEWLANGUAGEITEMSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_bookmark_item, LAYOUT_VIEWMYFILESBOOKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_content_collapsed, LAYOUT_VIEWMYFILESCONTENTCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_content_expanded, LAYOUT_VIEWMYFILESCONTENTEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_last_accessed_item, LAYOUT_VIEWMYFILESLASTACCESSEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_nav_content, LAYOUT_VIEWMYFILESNAVCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_section_content, LAYOUT_VIEWMYFILESSECTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_my_files_trending_item, LAYOUT_VIEWMYFILESTRENDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrifen.helper.R.layout.view_slidable_hierarchy_item, LAYOUT_VIEWSLIDABLEHIERARCHYITEM);
  }

  /**
   * Called with an inflated root view and its layout id; returns the binding, or null for a layout
   * this mapper does not handle. Example: R.layout.view_content_item converts to 13, the tag
   * layout/view_content_item_0 matches, and a new ViewContentItemBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0 here, so the check below skips the switch
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only layouts this mapper handles reach the tag check. A view of one of these layouts with
      // no tag throws here instead of being passed on to another mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the layout's own name plus the _0 suffix. A mismatch
      // throws IllegalArgumentException that includes the received tag, so a wrong view fails at
      // once instead of falling through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWHIERARCHY: {
          // ActivityNewHierarchyBinding.bind and its inflate overloads pass
          // R.layout.activity_new_hierarchy, so they end up in this case and receive this Impl
          // typed as the abstract binding.
          if ("layout/activity_new_hierarchy_0".equals(tag)) {
            return new ActivityNewHierarchyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_hierarchy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTCATEGORYLIST: {
          if ("layout/fragment_content_category_list_0".equals(tag)) {
            return new FragmentContentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTFILELIST: {
          if ("layout/fragment_content_file_list_0".equals(tag)) {
            return new FragmentContentFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIERARCHYCONTAINER: {
          if ("layout/fragment_hierarchy_container_0".equals(tag)) {
            return new FragmentHierarchyContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hierarchy_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIERARCHYLIST: {
          if ("layout/fragment_hierarchy_list_0".equals(tag)) {
            return new FragmentHierarchyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hierarchy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFILES: {
          if ("layout/fragment_my_files_0".equals(tag)) {
            return new FragmentMyFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCONTAINERFRAGMENT: {
          if ("layout/fragment_product_container_fragment_0".equals(tag)) {
            return new FragmentProductContainerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_container_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDABLEHIERARCHY: {
          if ("layout/fragment_slidable_hierarchy_0".equals(tag)) {
            return new FragmentSlidableHierarchyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slidable_hierarchy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDABLEPRODUCT: {
          if ("layout/fragment_slidable_product_0".equals(tag)) {
            return new FragmentSlidableProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slidable_product is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYFILESAPPTRENDING: {
          if ("layout/include_my_files_app_trending_0".equals(tag)) {
            return new IncludeMyFilesAppTrendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_my_files_app_trending is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYFILESBOOKMARKS: {
          if ("layout/include_my_files_bookmarks_0".equals(tag)) {
            return new IncludeMyFilesBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_my_files_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYFILESLASTACCESSED: {
          if ("layout/include_my_files_last_accessed_0".equals(tag)) {
            return new IncludeMyFilesLastAccessedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_my_files_last_accessed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTENTITEM: {
          // ContentItemAdapter inflates this layout for every row through
          // ViewContentItemBinding.inflate, so each row holder's binding is built in this case.
          if ("layout/view_content_item_0".equals(tag)) {
            return new ViewContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERINGENABLED: {
          if ("layout/view_filtering_enabled_0".equals(tag)) {
            return new ViewFilteringEnabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filtering_enabled is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLANGUAGEITEM: {
          if ("layout/view_language_item_0".equals(tag)) {
            return new ViewLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLANGUAGEITEMSINGLECHOICE: {
          if ("layout/view_language_item_single_choice_0".equals(tag)) {
            return new ViewLanguageItemSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_language_item_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESBOOKMARKITEM: {
          if ("layout/view_my_files_bookmark_item_0".equals(tag)) {
            return new ViewMyFilesBookmarkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_bookmark_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESCONTENTCOLLAPSED: {
          if ("layout/view_my_files_content_collapsed_0".equals(tag)) {
            return new ViewMyFilesContentCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_content_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESCONTENTEXPANDED: {
          if ("layout/view_my_files_content_expanded_0".equals(tag)) {
            return new ViewMyFilesContentExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_content_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESLASTACCESSEDITEM: {
          if ("layout/view_my_files_last_accessed_item_0".equals(tag)) {
            return new ViewMyFilesLastAccessedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_last_accessed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESNAVCONTENT: {
          if ("layout/view_my_files_nav_content_0".equals(tag)) {
            return new ViewMyFilesNavContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_nav_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESSECTIONCONTENT: {
          if ("layout/view_my_files_section_content_0".equals(tag)) {
            return new ViewMyFilesSectionContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_section_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFILESTRENDINGITEM: {
          if ("layout/view_my_files_trending_item_0".equals(tag)) {
            return new ViewMyFilesTrendingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_files_trending_item is invalid. Received: " + tag);
        }
        // This is the last of the 24 cases. Adding a binding layout needs four things that agree
        // on its name: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a case here and a
        // tag entry in InnerLayoutIdLookup.
        case  LAYOUT_VIEWSLIDABLEHIERARCHYITEM: {
          if ("layout/view_slidable_hierarchy_item_0".equals(tag)) {
            return new ViewSlidableHierarchyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_slidable_hierarchy_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id converts to 0. Every internal id from 1 to 24 has a case
    // that either returns or throws, so no other path returns null.
    return null;
  }

  /**
   * Returning null here, rather than throwing, leaves the merged mapper free to ask its other
   * mappers for views passed as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding layout has a merge root.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder: turns a root view's tag into its R.layout
   * id, so the runtime can bind a view knowing only its tag. Example: layout/fragment_my_files_0
   * gives R.layout.fragment_my_files.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot belong to a binding layout. 0 means not found here, just as it does in the
    // internal table.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that class and runs its static block, so the
    // 24-entry map is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gets null from the map and is returned as 0, which avoids unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a BR id; for example, 9 gives presenter. Any id outside 0 to 10 gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 holds the single dependency. androidx.databinding.DataBinderMapperImpl passes
    // this mapper to MergedDataBinderMapper.addMapper, which also registers the mappers listed
    // here, so the base adapters' mapper is consulted as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: its table is filled the first time convertBrIdToString reads sKeys, not when
   * the mapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 11 entries below, ids 0 through 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Names and numbers match the BR constants one for one, with _all at 0. A new BR field needs
      // an entry here, or looking up its name returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundImage");
      sKeys.put(2, "checkListener");
      sKeys.put(3, "checked");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "emptyText");
      sKeys.put(6, "image");
      sKeys.put(7, "isVisible");
      sKeys.put(8, "language");
      sKeys.put(9, "presenter");
      sKeys.put(10, "visible");
    }
  }

  /**
   * A holder class for the tag table; it loads on the first getLayoutId call that has a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per binding layout, the same 24 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is the exact tag string that getDataBinder's switch accepts for the same layout.
      // A name changed here and not in the matching case makes getLayoutId and getDataBinder
      // disagree.
      sKeys.put("layout/activity_new_hierarchy_0", com.velrifen.helper.R.layout.activity_new_hierarchy);
      sKeys.put("layout/fragment_content_category_list_0", com.velrifen.helper.R.layout.fragment_content_category_list);
      sKeys.put("layout/fragment_content_file_list_0", com.velrifen.helper.R.layout.fragment_content_file_list);
      sKeys.put("layout/fragment_hierarchy_container_0", com.velrifen.helper.R.layout.fragment_hierarchy_container);
      sKeys.put("layout/fragment_hierarchy_list_0", com.velrifen.helper.R.layout.fragment_hierarchy_list);
      sKeys.put("layout/fragment_my_files_0", com.velrifen.helper.R.layout.fragment_my_files);
      sKeys.put("layout/fragment_product_container_fragment_0", com.velrifen.helper.R.layout.fragment_product_container_fragment);
      sKeys.put("layout/fragment_slidable_hierarchy_0", com.velrifen.helper.R.layout.fragment_slidable_hierarchy);
      sKeys.put("layout/fragment_slidable_product_0", com.velrifen.helper.R.layout.fragment_slidable_product);
      sKeys.put("layout/include_my_files_app_trending_0", com.velrifen.helper.R.layout.include_my_files_app_trending);
      sKeys.put("layout/include_my_files_bookmarks_0", com.velrifen.helper.R.layout.include_my_files_bookmarks);
      sKeys.put("layout/include_my_files_last_accessed_0", com.velrifen.helper.R.layout.include_my_files_last_accessed);
      sKeys.put("layout/view_content_item_0", com.velrifen.helper.R.layout.view_content_item);
      sKeys.put("layout/view_filtering_enabled_0", com.velrifen.helper.R.layout.view_filtering_enabled);
      sKeys.put("layout/view_language_item_0", com.velrifen.helper.R.layout.view_language_item);
      sKeys.put("layout/view_language_item_single_choice_0", com.velrifen.helper.R.layout.view_language_item_single_choice);
      sKeys.put("layout/view_my_files_bookmark_item_0", com.velrifen.helper.R.layout.view_my_files_bookmark_item);
      sKeys.put("layout/view_my_files_content_collapsed_0", com.velrifen.helper.R.layout.view_my_files_content_collapsed);
      sKeys.put("layout/view_my_files_content_expanded_0", com.velrifen.helper.R.layout.view_my_files_content_expanded);
      sKeys.put("layout/view_my_files_last_accessed_item_0", com.velrifen.helper.R.layout.view_my_files_last_accessed_item);
      sKeys.put("layout/view_my_files_nav_content_0", com.velrifen.helper.R.layout.view_my_files_nav_content);
      sKeys.put("layout/view_my_files_section_content_0", com.velrifen.helper.R.layout.view_my_files_section_content);
      sKeys.put("layout/view_my_files_trending_item_0", com.velrifen.helper.R.layout.view_my_files_trending_item);
      sKeys.put("layout/view_slidable_hierarchy_item_0", com.velrifen.helper.R.layout.view_slidable_hierarchy_item);
    }
  }
}
