// Stand-in for the BottomDialog library's OnItemClickListener (not on Maven Central).
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
