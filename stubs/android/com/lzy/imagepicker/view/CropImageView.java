// Stand-in for the ImagePicker library's crop view; only its frame styles are used (com.lzy.imagepicker.view).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
