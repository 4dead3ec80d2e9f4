package com.jiarui.base.smartrefres.listener;

import com.jiarui.base.smartrefres.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadmore(RefreshLayout refreshLayout);
}
