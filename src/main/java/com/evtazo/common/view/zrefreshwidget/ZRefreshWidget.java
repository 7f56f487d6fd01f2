/*
 * Wraps a SmartRefreshLayout, a RecyclerView and an empty-state container taken from its inflated
 * children, and turns pull-to-refresh and load-more gestures into paged request callbacks. Both
 * paths write "page" and "limit" into one shared params map and hand that same map to the
 * OnRequestListener. Refresh restarts at page 1 and load more advances it. The caller must finish
 * each gesture with refreshComplete, loadMoreComplete or loadMoreFailed, and toggles the empty
 * view with emptyData or hasData.
 */
package com.evtazo.common.view.zrefreshwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class ZRefreshWidget<T> extends FrameLayout {


	public ZRefreshWidget(Context context) {
		super(context);
	}

	public ZRefreshWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZRefreshWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ZRefreshWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	SmartRefreshLayout refreshLayout;
	RecyclerView recyclerView;
	/**
	 * Page of the last request sent; starts at 1 and is changed only by refresh, loadMore and
	 * loadMoreFailed.
	 */
	int page = 1;
	/**
	 * The same mutable instance is returned by getParams and passed to the listener, so extra keys
	 * a caller adds persist across every later request.
	 */
	Map<String, Object> params = new HashMap<>();
	LinearLayout emptyWrapper;

	public interface OnRequestListener {
		void onRefresh(Map params);

		void onLoadMore(Map params);
	}

	private OnRequestListener onRequestListener;

	public void setOnRequestListener(OnRequestListener onRequestListener) {
		this.onRequestListener = onRequestListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Views are looked up only after inflation; the layout must contain these three ids, or
		// the later setter and method calls on null fields throw.
		initView();
	}

	void initView() {
		refreshLayout = findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refresh();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadMore();
			}
		});
		recyclerView = findViewById(R.id.recyler_view);
		emptyWrapper = findViewById(R.id.empty_wrapper);

	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void autoRefresh() {
		refreshLayout.autoRefresh();
	}

	private void refresh() {
		// Any earlier paging is discarded, e.g. after pages 1 to 3 a pull sends page 1 again.
		page = 1;
		params.put("page", page);
		if (!params.containsKey("limit")) {
			params.put("limit", 20);
		}
		if (onRequestListener != null) {
			onRequestListener.onRefresh(params);
		}
	}

	private void loadMore() {
		// Incremented before the request, so from page 1 the listener receives page 2.
		page++;
		params.put("page", page);
		// Load more keeps a caller-set "limit", defaulting to 20 only when absent, so refresh and
		// load more use the same size.
		if (!params.containsKey("limit")) {
			params.put("limit", 20);
		}
		if (onRequestListener != null) {
			onRequestListener.onLoadMore(params);
		}
	}

	public void refreshComplete() {
		refreshLayout.finishRefresh();
	}

	public void loadMoreComplete() {
		refreshLayout.finishLoadMore();
	}

	public void loadMoreFailed() {
		refreshLayout.finishLoadMore();
		// Rolls back the increment so the next load more retries the same page, e.g. a failed page
		// 3 leaves page 2 and the retry asks for 3.
		page--;
	}

	public void emptyData() {
		changeEmptyViewStatus(true);
	}


	public void hasData() {
		changeEmptyViewStatus(false);
	}


	private void changeEmptyViewStatus(boolean showEmptyView) {
		// GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
		emptyWrapper.setVisibility(showEmptyView ? VISIBLE : GONE);
	}

}
