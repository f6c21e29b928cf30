// Replacement for ZzLettersSideBar's interf.OnLetterTouchListener (not served by any registry here):
// told the letter touched on the side bar with the list position it jumped to (-1 when no item
// files under it), and when the finger lifts.
package me.zhouzhuo.zzletterssidebar.interf;

public interface OnLetterTouchListener {

    void onLetterTouch(String letter, int position);

    void onActionUp();
}
