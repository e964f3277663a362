package com.torlatro.haha.ui.passenger;

/**
 * 乘客名单为空时，页面换成空白提示
 */
class PassengerEmptyListener implements TabPassengerNameFragment.OnEmptyListener {

    final TabPassengerNameFragment fragment;

    PassengerEmptyListener(TabPassengerNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.showEmptyPage();
    }
}
