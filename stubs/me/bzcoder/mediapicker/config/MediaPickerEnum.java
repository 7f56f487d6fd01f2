package me.bzcoder.mediapicker.config;

/** Stand-in for SmartMediaPicker's picker kinds: pick from the gallery or take a photo. */
public enum MediaPickerEnum {
    PHOTO_PICKER,
    CAMERA
}
