/*
 * Stand-in for the PictureSelector library's selection settings (not served): what the next
 * PictureSelectorActivity lets the user pick and what it makes of the picks.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    /** 1: images */
    public int mimeType = 1;
    /** 1: one picture, 2: several */
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    /** crop each pick to a centred square (cutPath) */
    public boolean enableCrop;
    public boolean circleDimmedLayer;
    /** write a compressed copy of each pick (compressPath) */
    public boolean isCompress;
    /** what is picked already */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    /** The settings, back at their defaults, for the next picker. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }

    public static PictureSelectionConfig getInstance() {
        return instance;
    }
}
