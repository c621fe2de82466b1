// Stand-in for the BottomDialog library's Item (not on Maven Central): one menu entry of the dialog.
package me.curzbin.library;

public class Item {
    private final int id;
    private final CharSequence title;

    public Item(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
