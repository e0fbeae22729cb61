package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for the PDF SDK's viewer configuration, handed to PdfActivity in its Intent. The
 * stand-in draws no page content and has no annotation or settings UI, so it keeps only the layout,
 * the title and autosave; the other options are taken and have nothing to act on.
 */
public class PdfActivityConfiguration implements Parcelable {
    @LayoutRes
    private final int layout;
    private final String activityTitle;
    private final boolean autosaveEnabled;

    private PdfActivityConfiguration(int layout, String activityTitle, boolean autosaveEnabled) {
        this.layout = layout;
        this.activityTitle = activityTitle;
        this.autosaveEnabled = autosaveEnabled;
    }

    /** 0 when none was set. */
    @LayoutRes
    public int getLayout() {
        return layout;
    }

    @Nullable
    public String getActivityTitle() {
        return activityTitle;
    }

    public boolean isAutosaveEnabled() {
        return autosaveEnabled;
    }

    /** The page views' configuration. Video playback is on, the SDK's default; the app never turns it off. */
    public PdfConfiguration getConfiguration() {
        return new PdfConfiguration(true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layout);
        dest.writeString(activityTitle);
        dest.writeInt(autosaveEnabled ? 1 : 0);
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            return new PdfActivityConfiguration(in.readInt(), in.readString(), in.readInt() == 1);
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };

    public static class Builder {
        private int layout;
        private String activityTitle;
        private boolean autosaveEnabled = true;

        public Builder(Context context) {
        }

        public Builder autosaveEnabled(boolean enabled) {
            autosaveEnabled = enabled;
            return this;
        }

        public Builder layoutMode(PageLayoutMode mode) {
            return this;
        }

        public Builder disableDocumentInfoView() {
            return this;
        }

        public Builder enabledAnnotationTools(List<AnnotationTool> tools) {
            return this;
        }

        public Builder setSettingsMenuItems(EnumSet<SettingsMenuItemType> items) {
            return this;
        }

        public Builder enableAnnotationEditing() {
            return this;
        }

        public Builder disableAnnotationEditing() {
            return this;
        }

        public Builder layout(@LayoutRes int layout) {
            this.layout = layout;
            return this;
        }

        public Builder title(String title) {
            activityTitle = title;
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(layout, activityTitle, autosaveEnabled);
        }
    }
}
