/*
 * Binary search over a sorted array whose elements are Comparable with the key, returning the
 * index or an encoded insertion point.
 */
package com.lanritia.android.member.util;

public class ArraySearchUtil {
	/**
     * 查找有序数组返回查找Key在数组中的位置
     */
    public static long binarySearch(Object[] list, Object key) {
            long lo = 0;
            long hi = list.length-1;
            long mid;
            while (lo <= hi) {
                    mid = (lo+hi)>>>1;
                    long midVal = ((Comparable)list[(int)mid]).compareTo(key);

                    if(midVal < 0){
                            lo = mid + 1;
                    }else if(midVal > 0){
                            hi = mid - 1;
                    }else{
                            return mid;
                    }
            }
            // A missing key returns -(insertion point + 1); e.g. a key between list[0] and list[1]
            // ends with lo=1 and yields -2.
            return -(lo+1);
    }
}
