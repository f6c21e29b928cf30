/*
 * Filters a friend list that the caller passes in as a JSON array in the "res" extra, matching the
 * typed text against each friend's nickname or Chinese name and showing the hits in a ListView.
 * initDate parses the extra into listFriend. After that, every text change and every search-key
 * press runs filterData, which builds a new result list and hands it to the adapter.
 * mFilteredFriendList is replaced on each pass and is the list the item-click handler indexes, so
 * it must match what the adapter shows. Tapping a result opens that friend's homepage.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FriendAdapter;
import com.alrovan.swplus.bean.ChatBean;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class SearchFriend extends BaseActivity {

        @BindView(R.id.listview)
        ListView listView;
        /**
         * Full, unfiltered friends from the intent; filled in initDate and only read afterwards.
         */
        private List<ChatBean> listFriend= new ArrayList<ChatBean>();
        private CharacterParser mCharacterParser;
        FriendAdapter adapter;
        @BindView(R.id.et_search)
        EditText et_search;
        /**
         * Current matches; filterData reassigns it rather than mutating it, so the adapter learns
         * of new results only through updateListView.
         */
        private List<ChatBean> mFilteredFriendList = new ArrayList<ChatBean>();
    String res;
    String flag;
    @Override
        protected void initDate() {
        res = getIntent().getStringExtra("res");
        // A null or empty array leaves listFriend empty, so every search then shows no results.
        List<ChatBean> list = JSON.parseArray(res, ChatBean.class);
        if (list != null && !list.isEmpty()) {
            listFriend.addAll(list);
        }
        L.e(JSONObject.toJSONString(listFriend));
            mCharacterParser = CharacterParser.getInstance();
            // The adapter starts with the empty filtered list, so the screen stays blank until
            // text is entered.
            adapter=new FriendAdapter(this,mFilteredFriendList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchFriend.this, PersonHomepageAty.class);
                    // Position indexes mFilteredFriendList, which filterData sets to the same list
                    // it last gave the adapter, so the tapped row and the friend id agree.
                    intent.putExtra("flag","1").putExtra("id",mFilteredFriendList.get(position).getFriendId()+"");
                    startActivity(intent);
                }
            });
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //调用搜索逻辑
                        UIHelper.displaykeyboard(SearchFriend.this, et_search);
                            filterData(et_search.getText().toString());
                    }
                    // Returning false leaves the editor action unconsumed, so the keyboard's
                    // default handling still runs.
                    return false;
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    UIHelper.displaykeyboard(SearchFriend.this, et_search);
                        // Filtering runs on every change, so results follow each keystroke; the
                        // search key re-runs the same filter on the same text.
                        filterData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public void setView() {
            setContentView(R.layout.search_activity);
        }

        @OnClick({R.id.back})
        public void Onclick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    SearchFriend.this.finish();
                    break;
            }
        }
    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        //通过这个临时List，来接收过滤后的结果数据
        List<ChatBean> tempList = new ArrayList<ChatBean>();
        try {
        // An empty query yields an empty result, not the full list: tempList stays empty and
        // replaces the filtered list below.
        if (TextUtils.isEmpty(filterStr)) {
            mFilteredFriendList.clear();
        } else {
                // 要传到Adapter的数据实例，当adapter创建时，传参mFilteredFriendList
                tempList.clear();
                for (ChatBean contactModel : listFriend) {
                    L.e("11");
                    String name = contactModel.getFriendCnname();
                    String nickName = contactModel.getFriendNickname();
                    L.e("11"+nickName);
                    // A nickname takes precedence; when one is set, the Chinese name is ignored
                    // even if only the name matches. Example: nickname "Tom", name "Thomas" and
                    // query "Thom" give no match. Matching is a case-sensitive substring test.
                    if(!TextUtils.isEmpty(nickName)){
                        L.e("2222"+nickName);
                        if (nickName.contains(filterStr)) {
                            tempList.add(contactModel);
                            String s = JSONObject.toJSONString(tempList);
                            L.e(s);
                        }
                    }else{
                        L.e("33333"+nickName);
                        if (name.contains(filterStr)) {
                            tempList.add(contactModel);
                        }
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Keeping the field and the adapter on the same list keeps click positions aligned with
        // the rows on screen.
        mFilteredFriendList=tempList;
        adapter.updateListView(tempList); // 绑定过滤后的数据
    }
}
