// Replacement for ZzLettersSideBar's entity.SortModel (not served by any registry here): the base of
// the items a BaseSortListViewAdapter lists; sortLetters is the index letter the item files under
// (filled from the item's data, e.g. a JSON "sortLetters" key); a missing or non-letter value
// files it under "#".
package me.zhouzhuo.zzletterssidebar.entity;

public class SortModel {

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
