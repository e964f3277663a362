/*
 * Declares an empty BaseFragment subclass that ChatListFragment_ extends with layout inflation.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.ui.comm.BaseFragment;

public class ChatListFragment extends BaseFragment {}
