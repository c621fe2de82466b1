/*
 * Base class for the company-side fragments. It supplies a default view and a visibility hook that
 * resets page to 1 and calls the subclass's loadData, but only once the fragment has been created.
 * It also has helpers for starting activities, opening the dialer and showing short toasts.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xusangbo.basemoudle.utils.ToastUtils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public abstract class BaseFragment2 extends Fragment {
    /**
     * Set in onCreate and checked by setUserVisibleHint, so visibility callbacks that arrive
     * before onCreate never trigger loadData.
     */
    protected boolean isCreated =false;
    private View rootView;
    public static String kefu_tel="";
    /**
     * 当前页
     */
    public int page=1;
    public BaseFragment2(){
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_analysis,container,false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated=true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isCreated)
            return;
        // Only becoming visible reloads, and it restarts from the first page; becoming hidden does
        // nothing.
        if(isVisibleToUser){
            page=1;
            loadData();
        }
    }


    protected void readyGo(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void readyGo(Class<?> cls,Bundle bd) {
        Intent intent = new Intent(getActivity(), cls);
        // With a null bundle the activity starts with no extras.
        if(bd!=null)intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 打电话
     */
    public void diallPhone(String phone){
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
            startActivity(intent);

    }

    protected void showShortToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

}
