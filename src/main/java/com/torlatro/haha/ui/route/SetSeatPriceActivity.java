package com.torlatro.haha.ui.route;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;

/**
 * 设置每座费用：显示按距离算出的建议价格，确定后把价格（元）交回发布页
 */
public class SetSeatPriceActivity extends BaseActionBarActivity {

    static final int MAX_PRICE = 9999;

    TextView suggestPriceInfo;

    MinusEditAddViewV2 priceInput;

    int price;

    int suggestPrice;

    void initViews() {
        getSupportActionBar().setTitle("每座费用");

        suggestPriceInfo.setText("建议价格：" + suggestPrice + "元/座");

        int current = price > 0 ? price : suggestPrice;
        priceInput.setValues(true, current, MAX_PRICE, 1);
    }

    void useSuggestPrice() {
        priceInput.setValues(true, suggestPrice, MAX_PRICE, 1);
    }

    private void submitPrice() {
        int value = priceInput.getCurrentNum();
        if (value <= 0) {
            showLongToast("请填写每座费用");
            return;
        }
        Intent data = new Intent();
        data.putExtra("haha_extra_data", value);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.action_save).setTitle("确定");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submitPrice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
