/*
 * Maps integer screen-type codes to newly built fragment instances so callers can ask for a screen
 * by number. The int constants give each screen a distinct code from 0 to 42, and createFragment
 * switches on that code to build the matching BaseFragment subclass. Some codes yield plain
 * constructors, and others go through FragmentPager.newInstance or FragmentImage.newInstance with
 * a selector argument. The class holds no state, so calls are independent and may come in any
 * order.
 */
package com.solsaza.oneforgem.helper;

import android.support.v4.app.Fragment;

import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.fragments.FragmentAbouts;
import com.solsaza.oneforgem.fragments.FragmentAddressList;
import com.solsaza.oneforgem.fragments.FragmentAnnounce;
import com.solsaza.oneforgem.fragments.FragmentAnnounceRecord;
import com.solsaza.oneforgem.fragments.FragmentBuyRecord;
import com.solsaza.oneforgem.fragments.FragmentCharge;
import com.solsaza.oneforgem.fragments.FragmentClassify;
import com.solsaza.oneforgem.fragments.FragmentCombineDetail;
import com.solsaza.oneforgem.fragments.FragmentCombineRecord;
import com.solsaza.oneforgem.fragments.FragmentCombineSelect;
import com.solsaza.oneforgem.fragments.FragmentCombineTarget;
import com.solsaza.oneforgem.fragments.FragmentCouponExchange;
import com.solsaza.oneforgem.fragments.FragmentCreateAddress;
import com.solsaza.oneforgem.fragments.FragmentExchangeRecord;
import com.solsaza.oneforgem.fragments.FragmentFindPassword;
import com.solsaza.oneforgem.fragments.FragmentGiveConfirm;
import com.solsaza.oneforgem.fragments.FragmentGoodList;
import com.solsaza.oneforgem.fragments.FragmentImage;
import com.solsaza.oneforgem.fragments.FragmentJoinRecord;
import com.solsaza.oneforgem.fragments.FragmentLuckyNumbers;
import com.solsaza.oneforgem.fragments.FragmentModifyInput;
import com.solsaza.oneforgem.fragments.FragmentMyCenter;
import com.solsaza.oneforgem.fragments.FragmentMyGoods;
import com.solsaza.oneforgem.fragments.FragmentOrderProgress;
import com.solsaza.oneforgem.fragments.FragmentPager;
import com.solsaza.oneforgem.fragments.FragmentPay;
import com.solsaza.oneforgem.fragments.FragmentPayResult;
import com.solsaza.oneforgem.fragments.FragmentPayVip;
import com.solsaza.oneforgem.fragments.FragmentQuestion;
import com.solsaza.oneforgem.fragments.FragmentRegister;
import com.solsaza.oneforgem.fragments.FragmentSetting;
import com.solsaza.oneforgem.fragments.FragmentShowBill;
import com.solsaza.oneforgem.fragments.FragmentShowUpload;
import com.solsaza.oneforgem.fragments.FragmentTenForGem;
import com.solsaza.oneforgem.fragments.FragmentUserInfo;
import com.solsaza.oneforgem.fragments.FragmentVIPStore;
import com.solsaza.oneforgem.fragments.FragmentWinRecord;

public class FragmentActivityManager {
    private FragmentActivityManager(){
        // Throwing here, rather than leaving an empty private constructor, also blocks instances
        // made by reflection.
        throw new IllegalStateException("this class can't be instantiated");
    }
    //the fragment numbers mapping
    public static final int CLASSIFY = 0;
    /**
     * Each value must stay unique, because createFragment uses these as switch case labels and two
     * equal labels would not compile.
     */
    public static final int TEN_FOR_GEM = 1;
    public static final int PRIZE_RECORD = 2;
    public static final int SHOW_BILL = 3;
    public static final int GENERAL_QUESTION = 4;
    public static final int CLASS_DETAIL = 5;
    public static final int SETTING = 6;
    public static final int REGISTER = 7;
    public static final int PAY = 8;
    public static final int PAY_RESULT = 9;
    public static final int VIP_STORE = 10;
    public static final int BUY_RECORD = 11;
    public static final int VIP_PAY = 12;
    public static final int WIN_RECORD = 13;
    public static final int MY_PACKAGE = 14;
    public static final int MODIFY_INPUT = 15;
    public static final int FIND_PASSWORD = 16;
    public static final int JOIN_RECORD = 17;
    public static final int ANNOUNCE_RECORD = 18;
    public static final int EXCHANGE_RECORD = 19;
    public static final int COUPON_RECORD = 20;
    public static final int COUPON_EXCHANGE = 21;
    public static final int GIVE = 22;
    public static final int CHARGE = 23;
    public static final int ORDER_PROGRESS = 24;
    public static final int SHOW_UPLOAD = 25;
    public static final int ADDRESS_LIST = 26;
    public static final int CREATE_ADDRESS = 27;
    public static final int USER_INFO = 28;
    public static final int LUCKY_NUMBERS = 29;
    public static final int MY_GOODS = 30;
    public static final int ALL_GOODS = 31;
    public static final int COMBINE_TARGET = 32;
    public static final int ABOUTS = 33;
    public static final int GIVE_CONFIRM = 34;
    public static final int CHARGE_RECORD = 35;
    public static final int USER_CENTER = 36;
    public static final int CRIT_EXPLAIN = 37;
    public static final int COMBINE_EXPLAIN = 38;
    public static final int ANNOUNCE_EXPLAIN = 39;
    public static final int COMBINE_RECORD = 40;
    public static final int COMBINE_SELECT = 41;
    public static final int COMBINE_DETAIL = 42;
    /**
     * create the fragment instance by the type
     * @param type fragment type
     * @return the created fragment, or null for an unknown type
     */
    public static Fragment createFragment(int type){
        // This starts null, so a code that matches no case is returned as null; callers must check
        // for it.
        BaseFragment baseFragment = null;
        // Every one of the 43 constants has its own case, and there is no default branch. For
        // example, createFragment(22) matches GIVE and returns FragmentPager.newInstance(1), while
        // createFragment(43) or createFragment(-1) matches nothing and returns null.
        switch (type){
            // PRIZE_RECORD builds FragmentAnnounce, while ANNOUNCE_RECORD further down builds the
            // separate FragmentAnnounceRecord.
            case PRIZE_RECORD:
                baseFragment = new FragmentAnnounce();
                break;
            case CHARGE:
                baseFragment = new FragmentCharge();
                break;
            case CLASSIFY:
                baseFragment = new FragmentClassify();
                break;
            case TEN_FOR_GEM:
                baseFragment = new FragmentTenForGem();
                break;
            case SHOW_BILL:
                baseFragment = new FragmentShowBill();
                break;
            case GENERAL_QUESTION:
                baseFragment = new FragmentQuestion();
                break;
            // CLASS_DETAIL and ALL_GOODS both construct a bare FragmentGoodList, so this method
            // passes nothing that tells the two apart.
            case CLASS_DETAIL:
                baseFragment = new FragmentGoodList();
                break;
            case SETTING:
                baseFragment = new FragmentSetting();
                break;
            case REGISTER:
                baseFragment = new FragmentRegister();
                break;
            case PAY:
                baseFragment = new FragmentPay();
                break;
            case PAY_RESULT:
                baseFragment = new FragmentPayResult();
                break;
            case VIP_STORE:
                baseFragment = new FragmentVIPStore();
                break;
            case BUY_RECORD:
                baseFragment = new FragmentBuyRecord();
                break;
            case VIP_PAY:
                baseFragment = new FragmentPayVip();
                break;
            case WIN_RECORD:
                baseFragment = new FragmentWinRecord();
                break;
            case MY_PACKAGE:
                // Four codes share FragmentPager and differ only in its argument: GIVE passes 1,
                // MY_PACKAGE 2, COUPON_RECORD 3 and CHARGE_RECORD 4. A new pager screen needs its
                // own argument, and FragmentPager must handle that value.
                baseFragment = FragmentPager.newInstance(2);
                break;
            case MODIFY_INPUT:
                baseFragment = new FragmentModifyInput();
                break;
            case FIND_PASSWORD:
                baseFragment = new FragmentFindPassword();
                break;
            case JOIN_RECORD:
                baseFragment = new FragmentJoinRecord();
                break;
            case ANNOUNCE_RECORD:
                baseFragment = new FragmentAnnounceRecord();
                break;
            case EXCHANGE_RECORD:
                baseFragment = new FragmentExchangeRecord();
                break;
            case COUPON_EXCHANGE:
                baseFragment = new FragmentCouponExchange();
                break;
            case COUPON_RECORD:
                // COUPON_RECORD goes to the pager, unlike COUPON_EXCHANGE above, which gets its
                // own fragment class.
                baseFragment = FragmentPager.newInstance(3);
                break;
            case GIVE:
                // GIVE opens the pager, and GIVE_CONFIRM further down builds the separate
                // FragmentGiveConfirm.
                baseFragment = FragmentPager.newInstance(1);
                break;
            case ORDER_PROGRESS:
                baseFragment = new FragmentOrderProgress();
                break;
            case SHOW_UPLOAD:
                baseFragment = new FragmentShowUpload();
                break;
            case ADDRESS_LIST:
                baseFragment = new FragmentAddressList();
                break;
            case CREATE_ADDRESS:
                baseFragment = new FragmentCreateAddress();
                break;
            case USER_INFO:
                baseFragment = new FragmentUserInfo();
                break;
            case LUCKY_NUMBERS:
                baseFragment = new FragmentLuckyNumbers();
                break;
            case MY_GOODS:
                baseFragment = new FragmentMyGoods();
                break;
            // This is the second code that maps to FragmentGoodList.
            case ALL_GOODS:
                baseFragment = new FragmentGoodList();
                break;
            case COMBINE_TARGET:
                baseFragment = new FragmentCombineTarget();
                break;
            case ABOUTS:
                baseFragment = new FragmentAbouts();
                break;
            case GIVE_CONFIRM:
                baseFragment = new FragmentGiveConfirm();
                break;
            case CHARGE_RECORD:
                // CHARGE_RECORD uses pager argument 4, while CHARGE builds FragmentCharge
                // directly.
                baseFragment = FragmentPager.newInstance(4);
                break;
            case USER_CENTER:
                baseFragment = new FragmentMyCenter();
                break;
            // The three explain codes share FragmentImage and pass one of its TYPE_ constants.
            // Their case order here differs from their numeric order, which does not matter in a
            // switch.
            case CRIT_EXPLAIN:
                baseFragment = FragmentImage.newInstance(FragmentImage.TYPE_CRIT);
                break;
            case ANNOUNCE_EXPLAIN:
                baseFragment = FragmentImage.newInstance(FragmentImage.TYPE_ANNOUNCE);
                break;
            case COMBINE_EXPLAIN:
                baseFragment = FragmentImage.newInstance(FragmentImage.TYPE_COMBINE);
                break;
            case COMBINE_RECORD:
                baseFragment = new FragmentCombineRecord();
                break;
            case COMBINE_SELECT:
                baseFragment = new FragmentCombineSelect();
                break;
            case COMBINE_DETAIL:
                baseFragment = new FragmentCombineDetail();
                break;
        }
        // A new object is built on every call and nothing is cached, so two calls with the same
        // code return two separate fragments.
        return baseFragment;
    }
}
