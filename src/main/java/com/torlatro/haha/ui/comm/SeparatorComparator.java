/*
 * Orders separator keys so that "#" sorts after every other key; all other pairs follow
 * String.compareTo.
 */
package com.torlatro.haha.ui.comm;

import java.util.Comparator;

class SeparatorComparator implements Comparator{

    final BaseSeperateFilterListActivity activity;

    SeparatorComparator(BaseSeperateFilterListActivity activity){
        this.activity = activity;
    }

    /**
     * For example, ("#", "A") gives 1 and ("A", "#") gives -1. A null first argument that is not
     * "#" throws NullPointerException at compareTo.
     */
    public int compareSeparator(String o1, String o2) {
        if ("#".equals(o1) && "#".equals(o2)) {
            return 0;
        } else if ("#".equals(o1)) {
            return 1;
        } else if ("#".equals(o2)) {
            return -1;
        } else {
            return o1.compareTo(o2);
        }
    }


    @Override
    public int compare(Object o1, Object o2) {
        // Both elements must be Strings; anything else fails the cast.
        return compareSeparator((String) o1, (String) o2);
    }
}
