/*
 * Asks the owner to re-render its price through showPrice whenever the value editor reports a
 * change; the new value itself is ignored.
 */
package com.torlatro.haha.ui.view;

class MinusEditListener implements MinusEditAddViewV2.OnValueChangeListener {

    final QuotePriceBottom owner;

    MinusEditListener(QuotePriceBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int val) {
        owner.showPrice();
    }
}
