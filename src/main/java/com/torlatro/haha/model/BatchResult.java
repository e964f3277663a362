/*
 * Plain holder of two result codes, each paired with its own list of trade items.
 */
package com.torlatro.haha.model;

import java.util.ArrayList;

public class BatchResult {
    public int confirm_code;
    public ArrayList<TradeMsgItem.Item> acceptItem;
    public int cancel_code;
    public ArrayList<TradeMsgItem.Item> cancelItems;
}
