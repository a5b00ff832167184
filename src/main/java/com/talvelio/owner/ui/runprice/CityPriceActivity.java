/*
 * Shows a two-column price table: a list of province blocks beside a list of price rows, scrolled
 * in step. onCreate fills 60 sample RunPrice rows and collapses runs of equal province into ProNum
 * counts. keepSynScroll then attaches both adapters and the paired scroll listeners. A tap on a
 * price row opens RunMoneyDetailActivity.
 */
package com.talvelio.owner.ui.runprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CityPriceActivity extends AppCompatActivity {

    TextView tvTitle;
    ImageView ivBack;
    RecyclerView rvRunPrice;
    SmartRefreshLayout smartRefresh;
    Button btnLineSearch;
    RecyclerView rvProvince;

    Adapter adapter;

    List<RunPrice> priceList;
    List<ProNum> proNumList;
    ProvinceAdapter provinceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_pirce);
        // Binding reads the views created by setContentView, so it must follow it; keepSynScroll
        // later relies on the bound rvProvince and rvRunPrice.
        ButterKnife.bind(this);

        priceList = new ArrayList<>();
        proNumList = new ArrayList<>();

        // Sample rows: num is i+1, the province is one string when i % 3 == 1 and the other
        // otherwise, and the price is 1.11 * i as text, e.g. i = 2 gives "2.22".
        for (int i = 0; i < 60; i++) {
            RunPrice price = new RunPrice();
            price.setNum((i + 1) + "");
            price.setStart("西安高新" + i);
            price.setEnd("西安临潼" + i);
            if (i % 3 == 1) {
                price.setProvince("陕西");
            } else {
                price.setProvince("山西");
            }
            price.setRunPrice(1.11 * i + "");
            priceList.add(price);
        }

        // Group consecutive prices of the same province.
        ProNum proNum = null;
        // proNum always holds the latest group, so each equal neighbour only bumps its count. With
        // the province pattern above the counts run 1, 1, 2, 1, 2, and so on, summing to the row
        // count. An empty priceList leaves proNumList empty.
        for (int i = 0; i < priceList.size(); i++) {
            if (i == 0) {
                proNum = new ProNum();
                proNum.setProvince(priceList.get(0).getProvince());
                proNum.setNum(1);
                proNumList.add(proNum);
            } else {
                if (priceList.get(i).getProvince().equals(priceList.get(i - 1).getProvince())) {
                    proNum.setNum(proNum.getNum() + 1);

                } else {
                    proNum = new ProNum();
                    proNum.setProvince(priceList.get(i).getProvince());
                    proNum.setNum(1);
                    proNumList.add(proNum);

                }
            }
        }


        // Must run after proNumList is complete, because ProvinceAdapter takes the list as built.
        keepSynScroll();

    }

    private void keepSynScroll() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceAdapter = new ProvinceAdapter(proNumList);
        rvProvince.setLayoutManager(linearLayoutManager);
        rvProvince.setAdapter(provinceAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new Adapter(priceList);
        rvRunPrice.setLayoutManager(llm);
        rvRunPrice.setAdapter(adapter);

        // Each list mirrors the other's scrolling; the peer's listener is detached meanwhile to avoid a loop.
         final RecyclerView.OnScrollListener scrollListeners[] = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rvRunPrice.removeOnScrollListener(scrollListeners[1]);
                rvRunPrice.scrollBy(dx, dy);
                rvRunPrice.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rvProvince.removeOnScrollListener(scrollListeners[0]);
                rvProvince.scrollBy(dx, dy);
                rvProvince.addOnScrollListener(scrollListeners[0]);
            }
        };
        rvProvince.addOnScrollListener(scrollListeners[0]);
        rvRunPrice.addOnScrollListener(scrollListeners[1]);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing about the tapped row is passed on; the detail screen builds its own
                // data.
                startActivity(new Intent(CityPriceActivity.this,RunMoneyDetailActivity.class));
            }
        });


    }
}
