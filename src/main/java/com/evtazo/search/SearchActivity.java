/*
 * Runs a search entry screen with a keyword box, three store tabs that pick a numeric search type,
 * a rotating banner for each tab, hot keywords and recommended goods loaded by one "search/index"
 * request, and a keyword history kept on the device. The search button, search icon, keyboard
 * search key, history chips and hot chips each update the history and then open
 * NewSearchResultActivity with the keyword and the current type. History is a JSON string array in
 * SharedPreferences, newest first, capped at 20 when a new entry is added, with at most 10 shown.
 * After each history write the chip views are rebuilt, and that rebuild also shows or hides the
 * history section. The tab listener and the banner click handler share the type field and the
 * three per-type banner lists, which stay null until the request returns.
 */
package com.evtazo.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.custom.ClearAbleEditText;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.loader.GlideImageLoader;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.IosAlertDialog;
import com.evtazo.common.view.RandomLayout;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.MyDividerItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    /**
     * Holds the history chips, at most 10 and laid out in 3 rows; it is rebuilt from storage after
     * every history change.
     */
    private RandomLayout historyKeywordsWrapper;
    private RandomLayout hotKeywordsWrapper;
    /**
     * Serves as both the SharedPreferences file name and the key inside it, so clearing that file
     * removes the whole history.
     */
    private String historyKeywordsKey = "historyKeywordsKey";
    private ClearAbleEditText keywordsEditText;
    private ImageView searchImageView;
    private LinearLayout historical_records;
    private CompositeDisposable compositeDisposable;
    /**
     * The three per-type banner item lists come straight from the response (jdlist, pddlist,
     * tblist) and stay null until it arrives or when their key is absent.
     */
    private List<Map> listmapjd;
    private List<Map> listmappdd;
    private List<Map> listmaptb;
    /**
     * Reused image URL buffer for the banner: getUrl clears it and refills it each time the shown
     * list changes.
     */
    private List<String> stringList;
    private TabLayout tabs;
    public Banner banner_view;
    private MyAdapter myAdapter;
    private ImageView selected_img;
    /**
     * Written by the tab listener, read by the banner click handler, and sent as the "type" extra
     * with every search.
     */
    private int type=1; //1京东2淘宝3拼多多  默认京东    平台切换 轮播图切换 搜索类型切换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        try {
            stringList=new ArrayList<>();
            compositeDisposable=new CompositeDisposable();
            EventBus.getDefault().register(this);
            // The button and the search icon run the same steps: a non-empty check, then add to
            // history, open the results and hide the keyboard.
            Button btn = (Button) findViewById(R.id.search_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!Utils.isEmpty(keywordsEditText.getText() + "")) {
                        String keywords=keywordsEditText.getText() + "";
                        myAddHistoryKeywords(keywords);
                        gotoSearchResult(keywords);
                        hideKeyboard(keywordsEditText);
                    }
                }
            });

            // Closes the screen without saving anything.
            findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    hideKeyboard(keywordsEditText);
                }
            });
            tabs=(TabLayout)findViewById(R.id.tabs);
            // Tabs are added in a fixed order, so tab index 0, 1 and 2 correspond to type 1, 2 and
            // 3.
            for (int a=0;a<3;a++){
                if(a==0){
                    tabs.addTab(tabs.newTab().setText("京东"));
                }else if(a==1){
                    tabs.addTab(tabs.newTab().setText("淘宝"));
                }else if(a==2){
                    tabs.addTab(tabs.newTab().setText("拼多多"));
                }
            }
            // This runs before the selection listener is registered, so it does not trigger banner
            // loading; the first banner comes from the request callback instead.
            tabs.getTabAt(0).select();
            RecyclerView recommendation_recyvle = (RecyclerView) findViewById(R.id.recommendation_recyvle);
            selected_img  = (ImageView) findViewById(R.id.selected_img);
            historical_records = (LinearLayout) findViewById(R.id.historical_records);
            searchImageView = (ImageView) findViewById(R.id.search_imageview);
            banner_view = (Banner)findViewById(R.id.banner_view);
            // Images load through Glide and the banner advances every 5000 ms.
            banner_view.setImageLoader(new GlideImageLoader()).setDelayTime(5000).setBannerStyle(1);
            searchImageView.setClickable(true);
            searchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.isEmpty(keywordsEditText.getText() + "")) {
                        String keywords=keywordsEditText.getText() + "";
                        myAddHistoryKeywords(keywords);
                        gotoSearchResult(keywords);
                        hideKeyboard(keywordsEditText);
                    }
                }
            });
            recommendation_recyvle.setLayoutManager(new LinearLayoutManager(this));
            recommendation_recyvle.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            //创建推荐商品列表适配器
            myAdapter = new MyAdapter(R.layout.adaptet_newsearchresyult,this);
            recommendation_recyvle.setAdapter(myAdapter);
            // Matches the tab by its text rather than its index. It sets type, then shows the
            // banner built from that type's list, or hides the banner if that list is still null.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if(tab.getText().equals("京东")){
                        type=1;
                        if(listmapjd!=null){
                            banner_view.setVisibility(View.VISIBLE);
                            getUrl(listmapjd);
                        }else{
                            banner_view.setVisibility(View.GONE);
                        }
                    }else if(tab.getText().equals("淘宝")){
                        type=2;
                        if(listmaptb!=null){
                            banner_view.setVisibility(View.VISIBLE);
                            getUrl(listmaptb);
                        }else{
                            banner_view.setVisibility(View.GONE);
                        }
                    }else if(tab.getText().equals("拼多多")){
                        type=3;
                        if(listmappdd!=null){
                            banner_view.setVisibility(View.VISIBLE);
                            getUrl(listmappdd);
                        }else{
                            banner_view.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            keywordsEditText = (ClearAbleEditText) findViewById(R.id.keywords_textview);
            //键盘搜索键监听
            keywordsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            String keywords = v.getText()+"";
                            myAddHistoryKeywords(keywords);
                            gotoSearchResult(keywords);
                            hideKeyboard(keywordsEditText);
                            return false;
                        default:
                            return true;
                    }
                }});
            // The position indexes into the list for the current type. The item's "url" value,
            // turned into a string, is passed to Router, and the whole item map is logged as a
            // "search_banner_click" event.
            banner_view.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if(type==1){
                        if(listmapjd!=null){
                            if(listmapjd.get(position)!=null){
                                Router.route(SearchActivity.this,String.valueOf(((Map)listmapjd.get(position)).get("url")));
                                DimensionStatisticsUtil.statistics(SearchActivity.this, "search_banner_click", ((Map)listmapjd.get(position)));
                            }
                        }
                    }else if(type==2){
                        if(listmaptb!=null){
                            if(listmaptb.get(position)!=null){
                                Router.route(SearchActivity.this,String.valueOf(((Map)listmaptb.get(position)).get("url")));
                                DimensionStatisticsUtil.statistics(SearchActivity.this, "search_banner_click", ((Map)listmaptb.get(position)));
                            }
                        }
                    }else if(type==3){
                        if(listmappdd!=null){
                            if(listmappdd.get(position)!=null){
                                Router.route(SearchActivity.this,String.valueOf(((Map)listmappdd.get(position)).get("url")));
                                DimensionStatisticsUtil.statistics(SearchActivity.this, "search_banner_click", ((Map)listmappdd.get(position)));
                            }
                        }
                    }
                }
            });
            // Both keyword areas must be set up before the request callback, because
            // setHotKeywords adds its chips to hotKeywordsWrapper.
            setupHistoryKeywordsView();
            setupHotKeywordsView();

            //获取数据
            get("search/index", null, (call, map) -> {
                    if(isDestroyed()){
                        return;
                    }
                    // Expected shape: data.hot_keyword.list for hot chips; data.slide.list, whose
                    // presence gates the banner; jdlist, tblist and pddlist for per-type banners;
                    // and goods_list for recommendations.
                    Map data= (Map) map.get("data");
                    if(data!=null){
                        Map hot_keyword= (Map) data.get("hot_keyword");
                        //获取热搜数据
                        List hotList= (List) hot_keyword.get("list");
                        setHotKeywords(hotList);
                        if(data.get("slide")!=null){
                            Map slide= (Map) data.get("slide");
                            if(slide.get("list")!=null){
                                if(banner_view==null){
                                    return;
                                }
                                banner_view.setVisibility(View.VISIBLE);
                                // All three lists are stored now so that later tab switches can
                                // show their banners without another request; only the list for
                                // the default first tab is displayed at once.
                                listmapjd= (List<Map>) data.get("jdlist");
                                listmaptb= (List<Map>) data.get("tblist");
                                listmappdd= (List<Map>) data.get("pddlist");
                                // If "jdlist" is absent, listmapjd is null here and the
                                // banner is hidden, as the JD tab does.
                                if(listmapjd!=null){
                                    getUrl(listmapjd);
                                }else{
                                    banner_view.setVisibility(View.GONE);
                                }
                            }else{
                                banner_view.setVisibility(View.GONE);
                            }
                        }else{
                            banner_view.setVisibility(View.GONE);
                        }
                        // The recommendation header image is shown whenever goods_list is present,
                        // but the adapter is filled only when that value is actually a List.
                        if(data.get("goods_list")!=null){
                            selected_img.setVisibility(View.VISIBLE);
                            //获取商品列表
                            if(data.get("goods_list") instanceof List){
                                List newses= (List) data.get("goods_list");
                                myAdapter.setNewData(newses);
                            }
                        }
                    }
            });
        }catch (Exception e){
            // Any exception during setup is only printed, and the steps after the failing line are
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Turns a list of banner item maps into image URLs and restarts the banner with them.
     * fromIterable has no scheduler here, so every element is emitted before subscribe returns and
     * stringList is complete when setImages runs. Items that are not maps are dropped. A map with
     * no "img" entry yields the string "null"; for example, two valid maps and one number give two
     * URLs.
     */
    private void getUrl(final List<Map> data){
        stringList.clear();
        Disposable disposable =
                Observable.fromIterable(data)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(Object o) throws Exception {
                                return o instanceof Map;
                            }
                        }).map(new Function<Object,String>() {
                            @Override
                            public String apply(Object o) throws Exception {
                                return String.valueOf(((Map) o).get("img"));
                            }
                        }).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String img) throws Exception {
                                stringList.add(img);
                            }
                        });
        // setImages receives the shared stringList, which the next getUrl call clears and refills.
        banner_view.setImages(stringList).start();
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        compositeDisposable.add(disposable);
    }
    /**
     * 初始化历史搜索关键字视图
     */
    private void setupHistoryKeywordsView(){
        historyKeywordsWrapper = (RandomLayout)findViewById(R.id.history_keywords_wrapper);
        // History chips are arranged in three rows.
        historyKeywordsWrapper.setRow(3);
        ImageButton clearBtn = (ImageButton)findViewById(R.id.clear_history_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing asks for confirmation first; only the confirm button wipes storage and
                // rebuilds the empty view, and cancel does nothing.
                new IosAlertDialog(SearchActivity.this).builder()
                        .setTitle("历史记录删除")
                        .setMsg("确定要删除历史记录吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myClearHistoryKeywords();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
            }
        });
        buildHistoryContentView();
    }
    /**
     * Rebuilds all history chips from storage. Old views are removed first, so repeated calls
     * never duplicate chips.
     */
    private void buildHistoryContentView(){
        historyKeywordsWrapper.removeAllViews();
        // A null result means nothing is stored, and historyKeywords has already hidden the
        // section.
        final List<String> historyKeywordsList = historyKeywords();
        if(historyKeywordsList == null){
            return ;
        }
        // Up to 20 entries may be stored, but only the first 10 (the newest) are shown.
        int loopCount = historyKeywordsList.size() < 10 ?  historyKeywordsList.size() : 10;
        for(int i = 0; i < loopCount; i+=1){
            final int index = i;
            final String keywordsTag = historyKeywordsList.get(index);
            final TextView textView = new TextView(SearchActivity.this);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),
                            (ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setLayoutParams(params);
            textView.setPadding(Utils.dp2px(getApplicationContext(),16),Utils.dp2px(getApplicationContext(),8),
                    Utils.dp2px(getApplicationContext(),16),Utils.dp2px(getApplicationContext(),8));
            textView.setBackgroundResource(R.drawable.shap_corner);
            // The stored keyword with outer whitespace trimmed and every ASCII space removed; this
            // is what gets searched, while the chip shows the stored text.
            String buff_keywordsTag = keywordsTag.trim().replaceAll(" ","");
            // Labels longer than 10 characters are cut, so a 14-character keyword shows its first
            // 10 characters followed by "...".
            if(keywordsTag.length()>10){
                textView.setText(keywordsTag.substring(0,10)+"...");
            }else{
                textView.setText(keywordsTag);
            }

            textView.setClickable(true);
            // Each chip has its own map, so the logged "keyword" value is that chip's displayed,
            // possibly truncated, text.
            final ArrayMap map=new ArrayMap<>();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put("keyword",textView.getText().toString());
                    if(Auth.isLogined(mContext)){
                        DimensionStatisticsUtil.statistics(SearchActivity.this, "search_history_click", map);
                    }
                    // Moves the tapped entry to the front and persists it without changing the
                    // list size. For example, tapping "c" in [a, b, c] saves [c, a, b].
                    LinkedList<String> sortedList = new LinkedList<>();
                    sortedList.addAll(historyKeywordsList);
                    sortedList.remove(index);
                    sortedList.addFirst(historyKeywordsList.get(index));
                    saveHistoryKeywords(sortedList);
                    // Rebuilding here discards this chip's view; the captured list and index still
                    // let the search below run.
                    buildHistoryContentView();
                    gotoSearchResult("" + buff_keywordsTag);
                }
            });
            historyKeywordsWrapper.addView(textView);
        }
    }
    /**
     * Every history write goes through a wrapper that rebuilds the chips so the view matches
     * storage.
     */
    private void myAddHistoryKeywords(String keywords){
        addHistoryKeywords(keywords);
        buildHistoryContentView();
    }
    private void myClearHistoryKeywords(){
        clearHistoryKeywords();
        buildHistoryContentView();
    }
    /**
     * Returns the stored list, or null when nothing is stored. It also sets the history section's
     * visibility as a side effect, so every rebuild updates it.
     */
    private List<String> historyKeywords(){
        SharedPreferences sp = getSharedPreferences(historyKeywordsKey, Context.MODE_PRIVATE);
        String str = sp.getString(historyKeywordsKey, "");
        if(TextUtils.isEmpty(str)){
            historical_records.setVisibility(View.GONE);
            return null;
        }else{
            historical_records.setVisibility(View.VISIBLE);
            // Parsed with fastjson from the JSON array string written by addHistoryKeywords or
            // saveHistoryKeywords.
            List<String> result = JSON.parseArray(str, String.class);
            return result;
        }
    }
    /**
     * Normalises the keyword the same way the chips do before storing it, so "a b " and "ab" count
     * as one entry. Blank or space-only input is ignored.
     */
    private void addHistoryKeywords(String keywordsTag){
        String buff_keywordsTag = keywordsTag.trim().replaceAll(" ","");
        if(Utils.isEmpty(buff_keywordsTag)){
            return ;
        }
        List<String> list = historyKeywords();
        if(list == null){
            list = new ArrayList<>();
        }
        // A duplicate is moved to the front instead of being added again. For example, adding "b"
        // to [a, b, c] stores [b, a, c] and returns right away.
        for(int i = 0; i < list.size(); i+=1){
            if(list.get(i).equals(buff_keywordsTag)){
                LinkedList<String> sortedList = new LinkedList<String>();
                sortedList.addAll(list);
                sortedList.remove(i);
                sortedList.addFirst(list.get(i));
                saveHistoryKeywords(sortedList);
                buildHistoryContentView();
                return ;
            }
        }

        // By this point the loop has already ruled out a match, so a new keyword is always
        // inserted at the front.
        if(! list.contains(buff_keywordsTag)){
            list.add(0,buff_keywordsTag);
            // Only one element is dropped because the list grows by one each time. A full list of
            // 20 plus a new entry becomes 21, then loses its oldest entry and returns to 20.
            if(list.size() > 20){
                list.remove(list.size() - 1);
            }
            SharedPreferences sp = getSharedPreferences(historyKeywordsKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(historyKeywordsKey, JSON.toJSONString(list));
            // commit writes synchronously, so the buildHistoryContentView that
            // myAddHistoryKeywords calls next reads the updated value.
            editor.commit();
        }
    }
    /**
     * Overwrites the whole stored history with the given order; callers provide the complete list.
     */
    private void saveHistoryKeywords(List<String> saveList){
        SharedPreferences sp = getSharedPreferences(historyKeywordsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(historyKeywordsKey, JSON.toJSONString(saveList));
        editor.commit();
    }
    /**
     * Clears every entry in the history preferences file, not only the history key.
     */
    private void clearHistoryKeywords(){
        SharedPreferences sp = getSharedPreferences(historyKeywordsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
    private void setupHotKeywordsView(){
        hotKeywordsWrapper = (RandomLayout)findViewById(R.id.hot_keywords_wrapper);
        // Hot keyword chips are arranged in two rows.
        hotKeywordsWrapper.setRow(2);
    }
    /**
     * 添加热门搜索关键字
     */
    public void setHotKeywords(List<Map> keywordsList){
        // Makes one chip per entry from its "keyword" value; a missing value shows as "null". The
        // list must not be null, and chips are appended to any that already exist.
        for(int i = 0; i < keywordsList.size(); i+=1){
            Map map=keywordsList.get(i);
            final TextView textView = new TextView(SearchActivity.this);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),
                            (ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setLayoutParams(params);
            textView.setPadding(Utils.dp2px(getApplicationContext(),16),Utils.dp2px(getApplicationContext(),8),
                    Utils.dp2px(getApplicationContext(),16),Utils.dp2px(SearchActivity.this,8));
            textView.setBackgroundResource(R.drawable.shap_corner);
            textView.setText(""+map.get("keyword"));
            textView.setClickable(true);
            final ArrayMap hotarraymap=new ArrayMap<>();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hotarraymap.put("hotword",textView.getText().toString());
                    // The click is logged only for a logged-in user; the history update and search
                    // happen either way.
                    if(Auth.isLogined(mContext)){
                        DimensionStatisticsUtil.statistics(SearchActivity.this, "search_hot_click", hotarraymap);
                    }
                    // The chip text goes through the normal normalisation, so spaces are removed
                    // in history even though the search below uses the text as displayed.
                    myAddHistoryKeywords(textView.getText()+"");
                    gotoSearchResult("" + textView.getText());
                }
            });
            if(hotKeywordsWrapper!=null){
                hotKeywordsWrapper.addView(textView);
            }
        }
    }
    /**
     * Empty keywords show a toast and stop here, so every caller may pass raw input.
     */
    private void gotoSearchResult(String keywords){
        if(Utils.isEmpty(keywords)){
            Toast.makeText(SearchActivity.this, "关键词不能为空", Toast.LENGTH_SHORT).show();
            return ;
        }
        Intent intent = new Intent(this,NewSearchResultActivity.class);
        intent.putExtra("keywords", keywords);
        // The type captured at click time goes with the search, so results match the tab selected
        // at that moment.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Runs on the main thread for SearchKeywordsMsg events. The keyword is added to history
     * without navigating, and the chips are refreshed. It is only received while registered,
     * between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addKeywords(SearchKeywordsMsg searchKeywordsMsg){
        myAddHistoryKeywords(searchKeywordsMsg.getKeywords());
    }

    /**
     * Releases everything set up in onCreate: the EventBus registration, subscriptions, keyword
     * chip views, tab listeners, the banner and the cached lists. Fields are set to null so later
     * code can test them for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SearchActivity.this);
        if(compositeDisposable!=null){
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }

        if(historyKeywordsWrapper!=null){
            historyKeywordsWrapper.removeAllViews();
            historyKeywordsWrapper=null;
        }
        if(hotKeywordsWrapper!=null){
            hotKeywordsWrapper.removeAllViews();
            hotKeywordsWrapper=null;
        }

        if(keywordsEditText!=null){
            keywordsEditText=null;
        }
        if(searchImageView!=null){
            searchImageView=null;
        }
        if(historical_records!=null){
            historical_records=null;
        }

        if(tabs!=null){
            // Listeners are removed before the tabs, so removing tabs cannot trigger the selection
            // handler during teardown.
            tabs.clearOnTabSelectedListeners();
            tabs.removeAllTabs();
            tabs=null;
        }
        if(banner_view!=null){
            // Stops the banner before its reference is dropped.
            banner_view.releaseBanner();
            banner_view=null;
        }

        // Clears the lists parsed from the response as well as dropping them, so the banner click
        // handler finds null lists after this point.
        if(listmapjd!=null){
            listmapjd.clear();
            listmapjd=null;
        }
        if(listmappdd!=null){
            listmappdd.clear();
            listmappdd=null;
        }
        if(listmaptb!=null){
            listmaptb.clear();
            listmaptb=null;
        }

        if(stringList!=null){
            stringList.clear();
            stringList=null;
        }
    }
}
