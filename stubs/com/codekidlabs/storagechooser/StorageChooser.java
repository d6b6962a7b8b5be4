// Stand-in for the storage-chooser library (not served by the registries here): a plain dialog
// lists the storage root and its folders; a pick is saved under "storage_chooser_path" in the
// preferences given (with actionSave) and handed to the select listener, Cancel to the cancel one.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageChooser {
    public static final String DIRECTORY_CHOOSER = "dir";
    private final Builder config;
    private OnSelectListener onSelectListener;
    private OnCancelListener onCancelListener;

    StorageChooser(Builder config) {
        this.config = config;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
    }

    /**
     * Unlike the library's chooser, show lists only the storage root and its direct folders in a
     * plain AlertDialog; the type, memory bar, custom path, fragment manager and theme settings
     * are stored but never read. A null listFiles result just leaves the root as the only entry.
     */
    public void show() {
        File root = Environment.getExternalStorageDirectory();
        List<String> paths = new ArrayList<>();
        paths.add(root.getAbsolutePath());
        File[] folders = root.listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            if (config.showHidden || !folder.getName().startsWith(".")) {
                paths.add(folder.getAbsolutePath());
            }
        }
        new AlertDialog.Builder(config.activity)
                .setTitle(config.content.overviewHeading)
                .setItems(paths.toArray(new String[0]), (dialog, which) -> {
                    String path = paths.get(which);
                    if (config.actionSave && config.preference != null) {
                        config.preference.edit().putString("storage_chooser_path", path).commit();
                    }
                    // No listener is set by default here, so a pick or Cancel without
                    // setOnSelectListener or setOnCancelListener throws a NullPointerException.
                    onSelectListener.onSelect(path);
                })
                .setNegativeButton(config.content.cancelLabel, (dialog, which) -> onCancelListener.onCancel())
                .show();
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        Activity activity;
        FragmentManager fragmentManager;
        SharedPreferences preference;
        String type;
        boolean memoryBar;
        float memoryBarHeight;
        boolean customPath;
        boolean actionSave;
        boolean showHidden;
        Content content = new Content();
        Theme theme;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder withPreference(SharedPreferences preference) {
            this.preference = preference;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder withMemoryBar(boolean memoryBar) {
            this.memoryBar = memoryBar;
            return this;
        }

        public Builder setMemoryBarHeight(float height) {
            memoryBarHeight = height;
            return this;
        }

        public Builder allowCustomPath(boolean customPath) {
            this.customPath = customPath;
            return this;
        }

        public Builder actionSave(boolean actionSave) {
            this.actionSave = actionSave;
            return this;
        }

        public Builder showHidden(boolean showHidden) {
            this.showHidden = showHidden;
            return this;
        }

        public Builder withContent(Content content) {
            this.content = content;
            return this;
        }

        public Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }

    public static class Theme {
        int[] scheme;

        public Theme(android.content.Context context) {
        }

        public void setScheme(int[] scheme) {
            this.scheme = scheme;
        }
    }
}
