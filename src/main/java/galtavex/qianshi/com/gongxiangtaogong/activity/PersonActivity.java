/*
 * Shows and edits the signed-in user's profile. It loads the stored profile from the API, lets the
 * user change name, gender, work types, head photo and an ID-card photo, and posts everything
 * back. Labels and visible sections depend on whether AppApplication.spImp reports user type "1".
 * Photos go through the shared ImagePicker singleton, are compressed to JPEG and uploaded at once,
 * and the server's reply string is kept in head or card_img until saveData sends it. Work types
 * come back from ChooseWorkActivity under request code 100 and are held as up to five ids.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.view.CircleImageView;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.AllWork;
import galtavex.qianshi.com.gongxiangtaogong.bean.Person;
import galtavex.qianshi.com.gongxiangtaogong.bean.PicBean;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.GlideCircleTransform;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.GlidePhotoImageLoader;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.SelectDialog;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.SelectSexPopupWindow;
import galtavex.qianshi.com.gongxiangtaogong.weight.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Overrides the BaseActivity hooks for layout, presenter and view setup; views are bound by
 * ButterKnife and all taps go through the single onClick method.
 */
public class PersonActivity extends BaseActivity {

    /**
     * Head photo preview: the remote value after loading, then the local file after a successful
     * upload.
     */
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    /**
     * Editable name whose text saveData posts as entered.
     */
    @BindView(R.id.tv_name)
    EditText tv_name;
    /**
     * Gender text, filled by initData and by the gender popup, then posted verbatim by saveData.
     */
    @BindView(R.id.tv_six)
    TextView tv_six;
    /**
     * First of five fixed slots for work-type names; a slot is visible only when the current list
     * has at least that many entries.
     */
    @BindView(R.id.tv_gongzhong1)
    TextView tv_gongzhong1;
    @BindView(R.id.tv_gongzhong2)
    TextView tv_gongzhong2;
    @BindView(R.id.tv_gongzhong3)
    TextView tv_gongzhong3;
    @BindView(R.id.tv_gongzhong4)
    TextView tv_gongzhong4;
    @BindView(R.id.tv_gongzhong5)
    TextView tv_gongzhong5;
    /**
     * ID number text, sent as entered; initData does not fill it.
     */
    @BindView(R.id.card_id)
    EditText card_id;
    /**
     * Free profile text, loaded from getContent and posted back by saveData.
     */
    @BindView(R.id.et_text)
    EditText et_text;
    /**
     * Tap target that opens the gender popup.
     */
    @BindView(R.id.ll_six)
    LinearLayout ll_six;
    /**
     * Work-type row, hidden for user types other than "1"; tapping it opens the chooser.
     */
    @BindView(R.id.ll_gongzhong)
    LinearLayout ll_gongzhong;
    /**
     * Tap target that starts the head photo pick.
     */
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Tapping it runs saveData.
     */
    @BindView(R.id.bt_login)
    Button bt_login;
    /**
     * Copied from spImp in initView and used only there; saveData reads spImp again.
     */
    private String user_type;
    /**
     * Request code for the head photo pick; its result updates iv_head and head.
     */
    public static final int REQUEST_CODE_SELECT = 101;
    /**
     * Request code for the card photo pick; its result updates iv_cdcard and card_img.
     */
    public static final int REQUEST_CODE_SELECT1 = 102;
    /**
     * Created anew on each tap of ll_six; itemsOnClick dismisses it and reads the choice from it,
     * so it is set before its buttons can fire.
     */
    private SelectSexPopupWindow sexPopupWindow;
    /**
     * Anchor view the gender popup is shown against, at bottom center.
     */
    @BindView(R.id.main)
    LinearLayout main;
    /**
     * Upload hint whose text depends on user type.
     */
    @BindView(R.id.tv_shangchuan)
    TextView tv_shangchuan;
    /**
     * Shows the card image and opens the card picker when tapped.
     */
    @BindView(R.id.iv_cdcard)
    ImageView iv_cdcard;
    /**
     * Starts empty and is replaced by the list the work-type chooser returns.
     */
    private ArrayList<AllWork.ResultBean> allList = new ArrayList<>();
    /**
     * Label whose text is set by user type in initView.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Shown only for user types other than "1"; ll_yanyi2 is the one shown for type "1".
     */
    @BindView(R.id.ll_yanyi1)
    LinearLayout ll_yanyi1;
    @BindView(R.id.ll_yanyi2)
    LinearLayout ll_yanyi2;
    /**
     * Visible only for user types other than "1".
     */
    @BindView(R.id.tv_shangchuan1)
    TextView tv_shangchuan1;
    /**
     * Label of the name field, relabelled for types other than "1".
     */
    @BindView(R.id.tv_name1)
    TextView tv_name1;

    /**
     * ButterKnife.bind assigns the annotated view fields and wires onClick for its five listed
     * ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * No extras are read; the user id and type come from spImp instead.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    /**
     * No presenter; network calls are made directly through Api.getDefault().
     */
    @Override
    public void initPresenter() {
    }

    /**
     * Sets labels and visible sections by user type, then starts the profile load; the response
     * handler does not touch these labels again.
     */
    @Override
    public void initView() {
        user_type = AppApplication.spImp.getUser_type();

        // Type "1" shows the work-type row and ll_yanyi2 and hides ll_yanyi1 and tv_shangchuan1;
        // any other value, including null, takes the else branch with the opposite visibility.
        if (TextUtils.equals(user_type,"1")){
            tv_more.setText("个人简介");
            ll_gongzhong.setVisibility(View.VISIBLE);
            tv_shangchuan.setText("上传手持身份证照片");
            title.setText("个人信息");
            ll_yanyi2.setVisibility(View.VISIBLE);
            ll_yanyi1.setVisibility(View.GONE);
            tv_shangchuan1.setVisibility(View.GONE);

        }else {
            tv_more.setText("简介");

            tv_shangchuan.setText("上传手持身份证照片或营业执照照片");
            title.setText("掌柜信息");
            tv_name1.setText("名称");
            ll_yanyi1.setVisibility(View.VISIBLE);
            ll_yanyi2.setVisibility(View.GONE);
            ll_gongzhong.setVisibility(View.GONE);
            tv_shangchuan1.setVisibility(View.VISIBLE);

        }
        initData();

    }


    /**
     * Configures the shared ImagePicker instance for the head photo: one image, circular crop with
     * an 800x800 focus area and 1000x1000 saved output. Because the instance is shared with the
     * card pick, this runs right before each head pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlidePhotoImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Reconfigures the same singleton for the card photo, with cropping off and the rectangle
     * style, right before each card pick.
     */
    private void initImagePicker1() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlidePhotoImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
    /**
     * Card image value sent by saveData: the server's value from initData, replaced by the upload
     * result after a successful card upload, and written to spImp after a successful save.
     */
    private String card_img;
    /**
     * Head image value sent by saveData, first from initData and then from a successful head
     * upload.
     */
    private String head;

    /**
     * Fetches the profile for the stored user id and fills the form. On code "200" it fills the
     * text fields, work-type slots, image values and previews; otherwise it toasts the server
     * message. Request failures reach _onError as a message string.
     */
    private void initData() {
        Api.getDefault().getPersonData(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<Person>io_main())
                .subscribe(new RxSubscriber<Person>(this, false) {
                    @Override
                    protected void _onNext(Person person) {
                        if (person.getCode().equals("200")) {
                            // A name or gender not set yet comes as null and leaves the field
                            // empty.
                            tv_name.setText(person.getResult().getName());
                            tv_six.setText(person.getResult().getGender());
                            et_text.setText(person.getResult().getContent());
                            // Each work type carries an id and a name; the ids are what saveData
                            // later posts.
                            List<Person.ResultBean.WorkTypeBean> work_type = person.getResult().getWork_type();

                            int size = work_type.size();
                            // Hide all five slots, then reveal as many as the list holds. For
                            // example a list of 2 shows slots 1 and 2 and sets gongzhong_id1 and
                            // gongzhong_id2, leaving ids 3 to 5 at their earlier values.
                            tv_gongzhong1.setVisibility(View.GONE);
                            tv_gongzhong2.setVisibility(View.GONE);
                            tv_gongzhong3.setVisibility(View.GONE);
                            tv_gongzhong4.setVisibility(View.GONE);
                            tv_gongzhong5.setVisibility(View.GONE);

                            // A list of 0 or more than 5 entries matches no case, so every slot
                            // stays hidden and no id is set.
                            switch (size) {
                                case 1:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(work_type.get(0).getType_name());
                                    gongzhong_id1 = work_type.get(0).getType_id();
                                    break;
                                case 2:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(work_type.get(0).getType_name());
                                    tv_gongzhong2.setText(work_type.get(1).getType_name());
                                    gongzhong_id1 = work_type.get(0).getType_id();
                                    gongzhong_id2 = work_type.get(1).getType_id();
                                    break;
                                case 3:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(work_type.get(0).getType_name());
                                    tv_gongzhong2.setText(work_type.get(1).getType_name());
                                    tv_gongzhong3.setText(work_type.get(2).getType_name());
                                    gongzhong_id1 = work_type.get(0).getType_id();
                                    gongzhong_id2 = work_type.get(1).getType_id();
                                    gongzhong_id3 = work_type.get(2).getType_id();

                                    break;
                                case 4:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong4.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(work_type.get(0).getType_name());
                                    tv_gongzhong2.setText(work_type.get(1).getType_name());
                                    tv_gongzhong3.setText(work_type.get(2).getType_name());
                                    tv_gongzhong4.setText(work_type.get(3).getType_name());
                                    gongzhong_id1 = work_type.get(0).getType_id();
                                    gongzhong_id2 = work_type.get(1).getType_id();
                                    gongzhong_id3 = work_type.get(2).getType_id();
                                    gongzhong_id4 = work_type.get(3).getType_id();

                                    break;
                                case 5:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong4.setVisibility(View.VISIBLE);
                                    tv_gongzhong5.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(work_type.get(0).getType_name());
                                    tv_gongzhong2.setText(work_type.get(1).getType_name());
                                    tv_gongzhong3.setText(work_type.get(2).getType_name());
                                    tv_gongzhong4.setText(work_type.get(3).getType_name());
                                    tv_gongzhong5.setText(work_type.get(4).getType_name());
                                    gongzhong_id1 = work_type.get(0).getType_id();
                                    gongzhong_id2 = work_type.get(1).getType_id();
                                    gongzhong_id3 = work_type.get(2).getType_id();
                                    gongzhong_id4 = work_type.get(3).getType_id();
                                    gongzhong_id5 = work_type.get(4).getType_id();
                                    break;
                            }

                            // Kept in fields so that saving without a new upload posts the server
                            // values back unchanged.
                            String card_img1 = person.getResult().getCard_img();
                            String head1 = person.getResult().getHead();
                            head = head1;
                            card_img = card_img1;
                            // The head gets a circle transform and falls back to me_head on error;
                            // the card shows card_img while loading and on error.
                            Glide.with(PersonActivity.this).load(head1).error(R.drawable.me_head).transform(new GlideCircleTransform(PersonActivity.this)).into(iv_head);
                            Glide.with(PersonActivity.this).load(card_img1).placeholder(R.drawable.card_img).error(R.drawable.card_img).into(iv_cdcard);

                        } else {
                            showShortToast(person.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * One handler for the five bound ids, each starting its own flow: gender popup, head pick,
     * work-type chooser, card pick or save.
     */
    @OnClick({R.id.bt_login, R.id.ll_six, R.id.ll_head, R.id.ll_gongzhong, R.id.iv_cdcard})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_six:
                // itemsOnClick handles the popup's confirm and cancel buttons.
                sexPopupWindow = new SelectSexPopupWindow(this, itemsOnClick,1);
                sexPopupWindow.showAtLocation(main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.ll_head:

                // The picker is configured before the dialog appears so that either choice
                // launches with the head settings.
                initImagePicker();
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                // Option 0 opens the camera directly through EXTRAS_TAKE_PICKERS and option 1
                // opens the gallery grid; both return under REQUEST_CODE_SELECT.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent = new Intent(PersonActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                // 打开相册
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent1 = new Intent(PersonActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }


                    }


                }, list);

                break;
            case R.id.ll_gongzhong:
                // Stores "5" on spImp before opening ChooseWorkActivity; its reply arrives in
                // onActivityResult under request code 100.
                AppApplication.spImp.setGongzhong("5");
                readyGoForResult(ChooseWorkActivity.class,100);
                break;
            case R.id.iv_cdcard:

                // Same dialog flow as the head, with the uncropped card settings and
                // REQUEST_CODE_SELECT1 so the result lands on iv_cdcard and card_img.
                initImagePicker1();
                List<String> list1 = new ArrayList<>();
                list1.add("拍照");
                list1.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent = new Intent(PersonActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT1);
                                break;
                            case 1:
                                // 打开相册
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent1 = new Intent(PersonActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT1);
                                break;
                        }


                    }


                }, list1);

                break;
            // Posts the current form state.
            case R.id.bt_login:
                saveData();
                break;

        }
    }

    /**
     * Builds a SelectDialog with the given options and listener and shows it only while the
     * activity is not finishing, so no window is opened for a closing activity; the dialog is
     * returned either way, and the callers here ignore it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Ids of up to five chosen work types in list order; slots with no id stay null and go to
     * postPersonData as null.
     */
    private String gongzhong_id1;
    private String gongzhong_id2;
    private String gongzhong_id3;
    private String gongzhong_id4;
    private String gongzhong_id5;

    /**
     * Posts user id, head, name, gender, the five work-type ids, ID number, card image and profile
     * text, in that order. The server message is toasted whether or not the save worked. On "200"
     * the card image is written to spImp, the main screen for the user type opens with bundle key
     * 100, and this activity finishes.
     */
    private void saveData() {
        Api.getDefault().postPersonData(
                AppApplication.spImp.getUser_id(),
                head,
                tv_name.getText().toString(),
                tv_six.getText().toString(),
                gongzhong_id1,
                gongzhong_id2,
                gongzhong_id3,
                gongzhong_id4,
                gongzhong_id5,
                card_id.getText().toString(),
                card_img,
                et_text.getText().toString()
        )
                .compose(RxSchedulers.<UserType>io_main())
                .subscribe(new RxSubscriber<UserType>(this, true) {
                    @Override
                    protected void _onNext(UserType type) {
                        showShortToast(type.getMessage());
                        if (type.getCode().equals("200")) {
                            AppApplication.spImp.setCard_img(card_img);
                            Bundle bundle = new Bundle();
                            bundle.putInt("key", 100);
                            // Reads the type again from spImp: "1" goes to MainStaffActivity, any
                            // other value to MainActivity.
                            if (AppApplication.spImp.getUser_type().equals("1")){
                                readyGo(MainStaffActivity.class, bundle);

                            }else {
                                readyGo(MainActivity.class, bundle);

                            }
                            // Finishing after readyGo removes the form from the back stack, so
                            // Back from the main screen does not return here.
                            finish();

                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * 选择性别
     */


    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Cancel only dismisses the popup. Confirm dismisses it and then reads getSex, writing "女"
        // for 0 and "男" for any other value.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    sexPopupWindow.dismiss();
                    break;

                case R.id.tv_confirm:
                    sexPopupWindow.dismiss();

                    int sex = sexPopupWindow.getSex();

                    if (sex ==0){
                        tv_six.setText("女");

                    }else {
                        tv_six.setText("男");

                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Handles three kinds of return. Code 100 comes from the work-type chooser and needs only
     * non-null data. The two image picks also need resultCode RESULT_CODE_ITEMS. Each picked image
     * is compressed, uploaded as multipart and, on code "200", previewed from its local path while
     * the server's result string is kept for saveData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) { //工种选择
            // The chooser returns its selection as a serializable ArrayList under "allList".
            allList = (ArrayList<AllWork.ResultBean>) data.getSerializableExtra("allList");
            // Up to five types are shown; the new choice replaces every earlier id.
            int size = allList.size();
            gongzhong_id1 = gongzhong_id2 = gongzhong_id3 = gongzhong_id4 = gongzhong_id5 = null;
            tv_gongzhong1.setVisibility(View.GONE);
            tv_gongzhong2.setVisibility(View.GONE);
            tv_gongzhong3.setVisibility(View.GONE);
            tv_gongzhong4.setVisibility(View.GONE);
            tv_gongzhong5.setVisibility(View.GONE);
            // For example 3 entries show slots 1 to 3 with their names and set ids 1 to 3, while
            // ids 4 and 5 stay null from the reset. Sizes 0 or above 5 leave every slot hidden and
            // every id null.
            switch (size) {
                case 1:
                    tv_gongzhong1.setVisibility(View.VISIBLE);
                    tv_gongzhong1.setText(allList.get(0).getName());
                    gongzhong_id1 = allList.get(0).getId();
                    break;
                case 2:
                    tv_gongzhong1.setVisibility(View.VISIBLE);
                    tv_gongzhong2.setVisibility(View.VISIBLE);
                    tv_gongzhong1.setText(allList.get(0).getName());
                    tv_gongzhong2.setText(allList.get(1).getName());
                    gongzhong_id1 = allList.get(0).getId();
                    gongzhong_id2 = allList.get(1).getId();
                    break;
                case 3:
                    tv_gongzhong1.setVisibility(View.VISIBLE);
                    tv_gongzhong2.setVisibility(View.VISIBLE);
                    tv_gongzhong3.setVisibility(View.VISIBLE);
                    tv_gongzhong1.setText(allList.get(0).getName());
                    tv_gongzhong2.setText(allList.get(1).getName());
                    tv_gongzhong3.setText(allList.get(2).getName());
                    gongzhong_id1 = allList.get(0).getId();
                    gongzhong_id2 = allList.get(1).getId();
                    gongzhong_id3 = allList.get(2).getId();
                    break;
                case 4:
                    tv_gongzhong1.setVisibility(View.VISIBLE);
                    tv_gongzhong2.setVisibility(View.VISIBLE);
                    tv_gongzhong3.setVisibility(View.VISIBLE);
                    tv_gongzhong4.setVisibility(View.VISIBLE);
                    tv_gongzhong1.setText(allList.get(0).getName());
                    tv_gongzhong2.setText(allList.get(1).getName());
                    tv_gongzhong3.setText(allList.get(2).getName());
                    tv_gongzhong4.setText(allList.get(3).getName());
                    gongzhong_id1 = allList.get(0).getId();
                    gongzhong_id2 = allList.get(1).getId();
                    gongzhong_id3 = allList.get(2).getId();
                    gongzhong_id4 = allList.get(3).getId();
                    break;
                case 5:
                    tv_gongzhong1.setVisibility(View.VISIBLE);
                    tv_gongzhong2.setVisibility(View.VISIBLE);
                    tv_gongzhong3.setVisibility(View.VISIBLE);
                    tv_gongzhong4.setVisibility(View.VISIBLE);
                    tv_gongzhong5.setVisibility(View.VISIBLE);
                    tv_gongzhong1.setText(allList.get(0).getName());
                    tv_gongzhong2.setText(allList.get(1).getName());
                    tv_gongzhong3.setText(allList.get(2).getName());
                    tv_gongzhong4.setText(allList.get(3).getName());
                    tv_gongzhong5.setText(allList.get(4).getName());
                    gongzhong_id1 = allList.get(0).getId();
                    gongzhong_id2 = allList.get(1).getId();
                    gongzhong_id3 = allList.get(2).getId();
                    gongzhong_id4 = allList.get(3).getId();
                    gongzhong_id5 = allList.get(4).getId();
                    break;
            }
        }

      // Both picker requests share this result code; the request code tells the head pick from the
      // card pick.
      if ( resultCode == ImagePicker.RESULT_CODE_ITEMS){
          if (data!=null && requestCode == REQUEST_CODE_SELECT) {
              ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
              if (images !=null){
                  // Only the first item is used, matching the selection limit of 1.
                  ImageItem imageItem = images.get(0);
                  final File file = new File(imageItem.path);
                  // The image is compressed to a JPEG file first, and that new file, not the
                  // original, is what gets uploaded.
                  File newFile = new CompressHelper.Builder(this)
                          .setMaxWidth(720)  // 最大宽度720
                          .setMaxHeight(960) // 最大高度960
                          .setQuality(80)    // 压缩质量80
                          .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                          .setFileName(file.getName()) //  压缩后的新文件名
                          .build()
                          .compressToFile(file);

                  // Multipart part named "pic" carrying the compressed file under its own name;
                  // the head and card uploads use the same field name.
                  RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                  MultipartBody.Part body = MultipartBody.Part.createFormData("pic", newFile.getName(), requestFile);
                  Api.getDefault().getUpdateData(body)
                          .compose(RxSchedulers.<PicBean>io_main())
                          .subscribe(new RxSubscriber<PicBean>(this,false) {
                              @Override
                              protected void _onNext(PicBean picBean) {
                                  // The preview loads the local original path, so it shows without
                                  // fetching the uploaded copy, while head takes the server's
                                  // result string. A non-200 reply changes nothing and shows no
                                  // toast.
                                  if (picBean.getCode().equals("200")){
                                      Glide.with(PersonActivity.this).load(imageItem.path).transform(new GlideCircleTransform(PersonActivity.this)).into(iv_head);
                                      head=picBean.getResult();
                                  }
                              }
                              @Override
                              protected void _onError(String message) {
                                  // Request failures are shown as a toast and leave head
                                  // unchanged.
                                  showShortToast(message);
                              }
                          });
              }
          }
          // The card branch follows the head branch, but without the circle transform and storing
          // into card_img.
          if (data!=null && requestCode == REQUEST_CODE_SELECT1) {
              ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
              if (images1 !=null){
                  ImageItem imageItem1 = images1.get(0);
                  final File file1 = new File(imageItem1.path);
                  File newFile1 = new CompressHelper.Builder(this)
                          .setMaxWidth(720)  // 最大宽度720
                          .setMaxHeight(960) // 最大高度960
                          .setQuality(80)    // 压缩质量80
                          .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                          .setFileName(file1.getName()) //  压缩后的新文件名
                          .build()
                          .compressToFile(file1);

                  RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile1);
                  MultipartBody.Part body = MultipartBody.Part.createFormData("pic", newFile1.getName(), requestFile);
                  Api.getDefault().getUpdateData(body)
                          .compose(RxSchedulers.<PicBean>io_main())
                          .subscribe(new RxSubscriber<PicBean>(this,false) {
                              @Override
                              protected void _onNext(PicBean picBean) {
                                  if (picBean.getCode().equals("200")){
                                      // The card preview has no transform, and card_img takes the
                                      // server result for the next save.
                                      Glide.with(PersonActivity.this).load(imageItem1.path).into(iv_cdcard);
                                      card_img=picBean.getResult();
                                  }
                              }
                              @Override
                              protected void _onError(String message) {
                                  showShortToast(message);
                              }
                          });
              }
          }
      }
    }
}
