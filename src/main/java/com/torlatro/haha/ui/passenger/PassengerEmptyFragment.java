/*
 * Placeholder fragment with no behavior beyond BaseFragment.
 */
package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.ui.comm.BaseFragment;

public class PassengerEmptyFragment extends BaseFragment {

}
