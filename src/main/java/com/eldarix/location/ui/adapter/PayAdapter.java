/*
 * Displays purchasable products as selectable cards, with one row highlighted at a time. The
 * highlighted index is kept in select. It starts at 0, so the first product is chosen by default,
 * and each row's layout position is compared with it while binding.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.location.R;
import com.eldarix.location.net.res.ProductRes;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<ProductRes.Product, BaseViewHolder> {

    private Context context;

    public PayAdapter(List<ProductRes.Product> data, Context context) {
        super(R.layout.item_pay, data);
        this.context = context;
        select = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductRes.Product item) {
        // The selected row gets the select background and yellow_theme text on its name and price.
        // Every other row is reset to the unselect look, which recycled views need.
        if (helper.getLayoutPosition() == select) {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_matrix_pay_select_bac)
                    .setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.yellow_theme))
                    .setTextColor(R.id.tv_new_price, ContextCompat.getColor(context, R.color.yellow_theme));
        } else {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_matrix_pay_unselect_bac)
                    .setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_theme))
                    .setTextColor(R.id.tv_new_price, ContextCompat.getColor(context, R.color.text_theme));
        }
        helper.setText(R.id.tv_product_name, item.getName())
                .setText(R.id.tv_new_price, item.getPrice() + "");
    }

    private int select;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinding all rows clears the old highlight. For example, setSelect(2) repaints row 2 as
        // selected and the previous row as unselected.
        notifyDataSetChanged();
    }
}
