// Replacement for ZzLettersSideBar's viewholder.BaseViewHolder (not served by any registry here):
// the base of a row's view holder, kept as the row view's tag.
package me.zhouzhuo.zzletterssidebar.viewholder;

public class BaseViewHolder {
}
