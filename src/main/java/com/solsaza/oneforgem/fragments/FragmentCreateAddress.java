/*
 * Shows a form for adding a delivery address, or for editing one when an existing address is
 * passed in the arguments under "data". getArgAndConfig reads the stored key and ids and the
 * optional address, and initViews fills the form from that address. showDistrictSelect builds a
 * three-level province, city and district picker from an XML asset each time it opens, and writes
 * the chosen names into tvDistrict. sure checks the fields in order and hands them to addToServer.
 * addToServer builds the request, with the address id only when editing, sends it as "LS000024",
 * and on success shows a toast and goes back. onCheckedChanged keeps the switch state in isChecked
 * for the request.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.RegexValidateUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.pickerview.OptionsPickerView;
import com.jijunjie.myandroidlib.view.pickerview.listener.OnDismissListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.helper.XmlParserHandler;
import com.solsaza.oneforgem.models.CityModel;
import com.solsaza.oneforgem.models.DistrictModel;
import com.solsaza.oneforgem.models.ProvinceModel;
import com.solsaza.oneforgem.models.requestmodel.CreateAddressRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.MyCenterResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.SAXException;

public class FragmentCreateAddress extends BaseFragment {

    @Bind(R.id.etUserName)
    EditText etUserName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPostCode)
    EditText etPostCode;
    @Bind(R.id.etDetailAddress)
    EditText etDetailAddress;
    // 是否为默认地址
    @Bind(R.id.defaultAddress)
    SwitchButton defaultAddress;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDistrict)
    TextView tvDistrict;

    /**
     * Mirrors the default-address switch and changes only through onCheckedChanged. addToServer
     * turns it into "1" or "2".
     */
    private boolean isChecked = false;
    private String uid = "";
    private String key = "";
    /**
     * Read from its own preference key, separate from uid, and sent as the request's userid.
     */
    private String userId = "";
    // 若不为null，则为修改的信息
    private MyCenterResultModel.ReturnContentBean.AddressBean data;

    @Override
    protected void getArgAndConfig() {
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        Bundle arg = getArguments();
        if (arg != null) {
            // getParcelable returns null when the key is missing, which keeps the form in add
            // mode.
            data = arg.getParcelable("data");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_create_address;
    }

    @Override
    protected void initViews(View rootView) {
        if (data != null) {
            tvTitle.setText("修改收货地址");
            etUserName.setText(data.getName());
            etPhone.setText(data.getMobile());
            etPostCode.setText(data.getPost());
            etDetailAddress.setText(data.getAddress());
            // The stored flag "1" means default, the same encoding addToServer uses when it sends
            // the switch state.
            defaultAddress.setCheckedImmediately(data.getIsdefault().equals("1"));
        }
    }

    @OnCheckedChanged(R.id.defaultAddress)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.isChecked = isChecked;
    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        // Cancel uses the activity's back handling, the same path a successful save takes.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tvDistrict)
    public void showDistrictSelect() {
        Log.e("click", "click");
        try {
            // The asset is opened and parsed again on every tap, and nothing is cached between
            // calls.
            InputStream input = getActivity().getAssets().open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();

            // Builds three parallel lists with the same indexes, provinceNames[i], cityDatas[i][j]
            // and districtDatas[i][j][k], which is the nested shape setPicker receives for its
            // three wheels.
            List<ProvinceModel> provinceList = handler.getDataList();
            final ArrayList<String> provinceNames = new ArrayList<>();
            final ArrayList<ArrayList<String>> cityDatas = new ArrayList<>();
            final ArrayList<ArrayList<ArrayList<String>>> districtDatas = new ArrayList<>();
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames.add(provinceList.get(i).getName());

                List<CityModel> cityList = provinceList.get(i).getCityList();
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> districtsInfo = new ArrayList<>();
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames.add(cityList.get(j).getName());

                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    ArrayList<String> distrinctNames = new ArrayList<>();
                    for (int k = 0; k < districtList.size(); k++) {
                        distrinctNames.add(districtList.get(k).getName());
                    }

                    districtsInfo.add(distrinctNames);
                }

                cityDatas.add(cityNames);
                districtDatas.add(districtsInfo);
            }

            OptionsPickerView<String> pvOptions = new OptionsPickerView<>(getActivity());

            pvOptions.setPicker(provinceNames, cityDatas, districtDatas, true);
            pvOptions.setTitle("选择城市");
            // 是否循环滚动
            pvOptions.setCyclic(false, false, false);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The three chosen names are joined with no separator. For example, indexes
                    // (0, 1, 2) give province 0's name, then city 1 of that province, then
                    // district 2 of that city.
                    final String address = provinceNames.get(options1)
                            + cityDatas.get(options1).get(option2)
                            + districtDatas.get(options1).get(option2).get(options3);
                    tvDistrict.setText(address);
                }
            });
            pvOptions.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // "show" is posted on the default EventBus just before the picker opens and
                    // "dismiss" when it closes, so subscribers elsewhere can react to both.
                    EventBus.getDefault().post("dismiss");
                }
            });
            EventBus.getDefault().post("show");
            pvOptions.show();
            // The keyboard is closed after the picker is shown so it does not cover the wheels.
            KeyBoardUtils.closeKeyboard(etPhone, getActivity());
        } catch (SAXException | ParserConfigurationException | IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvSure)
    public void sure() {
        // The checks follow the form order: name, phone present, phone format, post code, detail
        // address. Each stops at the first failure, so one tap shows at most one toast.
        String userName = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(getActivity(), "请输入收货人");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getActivity(), "请输入手机号");
            return;
        }

        if (!RegexValidateUtils.checkCellphone(phone)) {
            ToastUtils.showToast(getActivity(), "请输入正确的手机号");
            return;
        }

        String post = etPostCode.getText().toString().trim();
        if (TextUtils.isEmpty(post)) {
            ToastUtils.showToast(getActivity(), "请输入邮编");
            return;
        }

        String detailAddress = etDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(getActivity(), "请输入详细地址");
        } else {
            addToServer(userName, phone, post, detailAddress);
            // The keyboard is closed only when a request has actually been handed to addToServer.
            KeyBoardUtils.closeKeyboard(etUserName, getActivity());
        }
    }

    private void addToServer(String userName, String phone, String postCode, String detailAddress) {
        // Without a stored id or key the method returns silently, with no toast.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(key)) {
            return;
        }

        // The address sent is the tvDistrict text followed directly by the detail text, so "ABC"
        // plus "Room 5" becomes "ABCRoom 5". Isdefault is "1" when the switch is on and "2" when
        // it is off. The id is null in add mode and the existing id as a string in edit mode.
        CreateAddressRequestModel requestModel = new CreateAddressRequestModel.Builder(uid, key)
                .setAddress(tvDistrict.getText() + detailAddress)
                .setIsdefault(isChecked ? "1" : "2")
                .setMobile(phone)
                .setPost(postCode)
                .setName(userName)
                .setUserid(userId)
                .setId(data == null ? null : data.getId() + "")
                .build();

        NetWorkHelper.connect(this, "LS000024", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response == null) {
                    return;
                }
                if (response.getReturnCode().equals("1000")) {
                    // The messages depend on data, so add mode and edit mode get different
                    // wording. Only success returns to the previous screen, and a failure keeps
                    // the form open for another try.
                    ToastUtils.showToast(getActivity(), data == null ? "添加成功" : "修改成功");
                    getActivity().onBackPressed();
                } else {
                    ToastUtils.showToast(getActivity(), data == null ? "添加失败" : "修改失败");
                }
            }
        });
    }
}
