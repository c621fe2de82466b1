/*
 * Keeps a search-keyword history in preferences and sends each search to one of two result screens
 * depending on the stored user type. The history list is the adapter's backing list: showHistory
 * clears and refills it from the stored string, then notifies the adapter. search writes the new
 * string first and only then calls showHistory, so preferences remain the single source the list
 * is read from. Keyboard actions and taps on history rows both end in search.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.PreferencesUtils;
import com.xusangbo.basemoudle.widght.ScrollListview;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：回车搜索输入的关键词（公司找工人，员工找工单），最近的关键词保存在 "search_history"（逗号分隔，新的在前）。
 */
public class SerachActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    /**
     * These views must be assigned before initView runs, because initView dereferences each of
     * them.
     */
    TextView tv_tip;
    ScrollListview listView;
    TextView tv_clear;
    EditText et_search;
    RelativeLayout toolbar_back;

    /**
     * Shared with the adapter and refilled in place rather than replaced, so the adapter keeps
     * pointing at the same list.
     */
    private List<String> history = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serach;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(this);
        tv_clear.setOnClickListener(this);
        toolbar_back.setOnClickListener(this);
        showHistory();
    }

    private void showHistory() {
        history.clear();
        String s = PreferencesUtils.getString(this, "search_history");
        if (!StringUtils.isEmpty(s)) {
            // A stored "b,a" becomes the rows ["b", "a"]. An empty stored value is caught by
            // isEmpty before splitting, so it yields no rows.
            history.addAll(Arrays.asList(s.split(",")));
        }
        adapter.notifyDataSetChanged();
        // The empty tip and the clear button are mutually exclusive: the tip shows only with no
        // history, the clear button only with some.
        tv_tip.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
        tv_clear.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("请输入搜索内容");
            return;
        }
        // 去重，新的放最前（逗号是分隔符，保存时换成空格）
        String saved = keyword.replace(",", " ");
        // Works on a copy so that history is changed only by the reload in showHistory. For
        // example, history ["x", "y"] and keyword "y": remove gives ["x"], insert at the front
        // gives ["y", "x"], and "y,x" is stored.
        List<String> list = new ArrayList<>(history);
        list.remove(saved);
        list.add(0, saved);
        StringBuilder sb = new StringBuilder();
        for (String k : list) {
            // Puts a comma only between entries, so the stored string never starts with a comma.
            sb.append(sb.length() == 0 ? "" : ",").append(k);
        }
        PreferencesUtils.putString(this, "search_history", sb.toString());
        showHistory();
        Bundle bundle = new Bundle();
        // The bundle carries the unmodified keyword. A search for "a,b" is sent as "a,b" while the
        // history shows "a b".
        bundle.putString("string", keyword);
        // User type "2" opens FindResultActivity. Every other value, including null, opens
        // FindResultActivity2.
        if ("2".equals(AppApplication.spImp.getUser_type())) {  //公司搜工人
            readyGo(FindResultActivity.class, bundle);
        } else {  //员工搜工单
            readyGo(FindResultActivity2.class, bundle);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for the search action and for both enter events, so they are consumed. All
        // other actions return false and are left to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 硬件回车按下和抬起都会到这里，只在按下（或输入法的搜索键）时搜索
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Trimmed first, so whitespace-only input reaches search as empty and gets the
                // prompt toast.
                search(et_search.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-running a history keyword moves it to the front of the history and opens the results
        // again.
        search(history.get(position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // Stores an empty string, which showHistory treats as no history.
                PreferencesUtils.putString(this, "search_history", "");
                showHistory();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
