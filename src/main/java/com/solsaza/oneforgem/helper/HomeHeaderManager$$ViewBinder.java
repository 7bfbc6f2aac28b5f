/*
 * Connects a HomeHeaderManager to the views of an already inflated header layout. bind looks up
 * each view by resource id through the supplied Finder, stores most of them in the target's
 * fields, and attaches click listeners that forward to the target's handler methods. unbind later
 * clears those field references. bind must run before the target touches any of these fields, and
 * after unbind the fields are null until bind runs again. Several views share one handler, so the
 * handler receives the clicked view as its argument.
 */
package com.solsaza.oneforgem.helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

/**
 * Because T may be any subtype of HomeHeaderManager, the same binder also serves subclasses. Every
 * field it writes is assigned directly, so those fields must be visible to this package.
 */
public class HomeHeaderManager$$ViewBinder<T extends HomeHeaderManager> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved one at a time, top to bottom. If any required id is absent, the lookup
   * throws and bind stops there. The fields and listeners bound before that point stay in place,
   * and the rest are never set. The Finder decides how source is searched, so source must be an
   * object of the kind that Finder expects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. The listeners never capture it, because each one
    // gets the clicked view as p0 instead.
    View view;
    // findRequiredView fails rather than returning null, and it uses the quoted description in its
    // error message. That description names both the field and any click method, so a missing view
    // can be traced to what depends on it.
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    // castView converts the found view to the field's declared type. A layout element of the wrong
    // class therefore fails here, and the error names this field.
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.tvTabHome, "field 'tvTabHome' and method 'tabChange'");
    target.tvTabHome = finder.castView(view, R.id.tvTabHome, "field 'tvTabHome'");
    // Clicks go through a debouncing listener. A second click that arrives before the library
    // re-enables clicking on the main thread is dropped, so a fast double tap reaches tabChange
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final and is captured by the listener. The listener keeps the manager
        // reachable for as long as the view holds it.
        target.tabChange(p0);
      }
    });
    // The four tab views all call tabChange. The p0 argument is the only thing that differs
    // between these calls, so tabChange has to branch on the clicked view.
    view = finder.findRequiredView(source, R.id.tvTabAllGoods, "field 'tvTabAllGoods' and method 'tabChange'");
    target.tvTabAllGoods = finder.castView(view, R.id.tvTabAllGoods, "field 'tvTabAllGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTabHelp, "field 'tvTabHelp' and method 'tabChange'");
    target.tvTabHelp = finder.castView(view, R.id.tvTabHelp, "field 'tvTabHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTabUserCenter, "field 'tvTabUserCenter' and method 'tabChange'");
    target.tvTabUserCenter = finder.castView(view, R.id.tvTabUserCenter, "field 'tvTabUserCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    // The four explanation icons (announce, crit, combine and show) share onExplainClick, which
    // receives the tapped icon as p0.
    view = finder.findRequiredView(source, R.id.ivAnnounceExplain, "field 'ivAnnounceExplain' and method 'onExplainClick'");
    target.ivAnnounceExplain = finder.castView(view, R.id.ivAnnounceExplain, "field 'ivAnnounceExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExplainClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCritExplain, "field 'ivCritExplain' and method 'onExplainClick'");
    target.ivCritExplain = finder.castView(view, R.id.ivCritExplain, "field 'ivCritExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExplainClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCombineExplain, "field 'ivCombineExplain' and method 'onExplainClick'");
    target.ivCombineExplain = finder.castView(view, R.id.ivCombineExplain, "field 'ivCombineExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExplainClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShowExplain, "field 'ivShowExplain' and method 'onExplainClick'");
    target.ivShowExplain = finder.castView(view, R.id.ivShowExplain, "field 'ivShowExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExplainClick(p0);
      }
    });
    // llHomeHides is only stored in a field and gets no listener.
    view = finder.findRequiredView(source, R.id.llHomeHides, "field 'llHomeHides'");
    target.llHomeHides = finder.castView(view, R.id.llHomeHides, "field 'llHomeHides'");
    // tvAnnounceMore, tvNewMore and tvPopularMore all call onMoreClick. The view passed as p0
    // tells the three sections apart.
    view = finder.findRequiredView(source, R.id.tvAnnounceMore, "field 'tvAnnounceMore' and method 'onMoreClick'");
    target.tvAnnounceMore = finder.castView(view, R.id.tvAnnounceMore, "field 'tvAnnounceMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    // Announcement slots 1 to 3 each bind an image and a winner text here, and a title text a few
    // lines below. Adding a fourth slot would need lookups here and matching nulls in unbind.
    view = finder.findRequiredView(source, R.id.ivAnnounce1, "field 'ivAnnounce1'");
    target.ivAnnounce1 = finder.castView(view, R.id.ivAnnounce1, "field 'ivAnnounce1'");
    view = finder.findRequiredView(source, R.id.tvWinner1, "field 'tvWinner1'");
    target.tvWinner1 = finder.castView(view, R.id.tvWinner1, "field 'tvWinner1'");
    view = finder.findRequiredView(source, R.id.ivAnnounce2, "field 'ivAnnounce2'");
    target.ivAnnounce2 = finder.castView(view, R.id.ivAnnounce2, "field 'ivAnnounce2'");
    view = finder.findRequiredView(source, R.id.tvWinner2, "field 'tvWinner2'");
    target.tvWinner2 = finder.castView(view, R.id.tvWinner2, "field 'tvWinner2'");
    view = finder.findRequiredView(source, R.id.ivAnnounce3, "field 'ivAnnounce3'");
    target.ivAnnounce3 = finder.castView(view, R.id.ivAnnounce3, "field 'ivAnnounce3'");
    view = finder.findRequiredView(source, R.id.tvWinner3, "field 'tvWinner3'");
    target.tvWinner3 = finder.castView(view, R.id.tvWinner3, "field 'tvWinner3'");
    view = finder.findRequiredView(source, R.id.tvAnnounce1, "field 'tvAnnounce1'");
    target.tvAnnounce1 = finder.castView(view, R.id.tvAnnounce1, "field 'tvAnnounce1'");
    view = finder.findRequiredView(source, R.id.tvAnnounce2, "field 'tvAnnounce2'");
    target.tvAnnounce2 = finder.castView(view, R.id.tvAnnounce2, "field 'tvAnnounce2'");
    view = finder.findRequiredView(source, R.id.tvAnnounce3, "field 'tvAnnounce3'");
    target.tvAnnounce3 = finder.castView(view, R.id.tvAnnounce3, "field 'tvAnnounce3'");
    // The new-items section follows the same pattern. It has one "more" link wired to onMoreClick,
    // then three slots, each made of an image and a text.
    view = finder.findRequiredView(source, R.id.tvNewMore, "field 'tvNewMore' and method 'onMoreClick'");
    target.tvNewMore = finder.castView(view, R.id.tvNewMore, "field 'tvNewMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNew1, "field 'ivNew1'");
    target.ivNew1 = finder.castView(view, R.id.ivNew1, "field 'ivNew1'");
    view = finder.findRequiredView(source, R.id.tvNew1, "field 'tvNew1'");
    target.tvNew1 = finder.castView(view, R.id.tvNew1, "field 'tvNew1'");
    view = finder.findRequiredView(source, R.id.ivNew2, "field 'ivNew2'");
    target.ivNew2 = finder.castView(view, R.id.ivNew2, "field 'ivNew2'");
    view = finder.findRequiredView(source, R.id.tvNew2, "field 'tvNew2'");
    target.tvNew2 = finder.castView(view, R.id.tvNew2, "field 'tvNew2'");
    view = finder.findRequiredView(source, R.id.ivNew3, "field 'ivNew3'");
    target.ivNew3 = finder.castView(view, R.id.ivNew3, "field 'ivNew3'");
    view = finder.findRequiredView(source, R.id.tvNew3, "field 'tvNew3'");
    target.tvNew3 = finder.castView(view, R.id.tvNew3, "field 'tvNew3'");
    view = finder.findRequiredView(source, R.id.tvPopularMore, "field 'tvPopularMore' and method 'onMoreClick'");
    target.tvPopularMore = finder.castView(view, R.id.tvPopularMore, "field 'tvPopularMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    // The views from rlClass through llFront are stored only, with no listeners. Each paired name
    // such as tvWin and tvWin2 is two separate required views.
    view = finder.findRequiredView(source, R.id.rlClass, "field 'rlClass'");
    target.rlClass = finder.castView(view, R.id.rlClass, "field 'rlClass'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvWin, "field 'tvWin'");
    target.tvWin = finder.castView(view, R.id.tvWin, "field 'tvWin'");
    view = finder.findRequiredView(source, R.id.tvWin2, "field 'tvWin2'");
    target.tvWin2 = finder.castView(view, R.id.tvWin2, "field 'tvWin2'");
    view = finder.findRequiredView(source, R.id.tvCrit, "field 'tvCrit'");
    target.tvCrit = finder.castView(view, R.id.tvCrit, "field 'tvCrit'");
    view = finder.findRequiredView(source, R.id.tvCrit2, "field 'tvCrit2'");
    target.tvCrit2 = finder.castView(view, R.id.tvCrit2, "field 'tvCrit2'");
    view = finder.findRequiredView(source, R.id.tvShowBill, "field 'tvShowBill'");
    target.tvShowBill = finder.castView(view, R.id.tvShowBill, "field 'tvShowBill'");
    view = finder.findRequiredView(source, R.id.tvShowBill2, "field 'tvShowBill2'");
    target.tvShowBill2 = finder.castView(view, R.id.tvShowBill2, "field 'tvShowBill2'");
    view = finder.findRequiredView(source, R.id.tvCombine, "field 'tvCombine'");
    target.tvCombine = finder.castView(view, R.id.tvCombine, "field 'tvCombine'");
    view = finder.findRequiredView(source, R.id.tvCombine2, "field 'tvCombine2'");
    target.tvCombine2 = finder.castView(view, R.id.tvCombine2, "field 'tvCombine2'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.llFront, "field 'llFront'");
    target.llFront = finder.castView(view, R.id.llFront, "field 'llFront'");
    // tvPopular, tvNew, tvNeedNumber and tvNeedHint all call changeOrder. The handler tells these
    // four sort controls apart by the view it receives.
    view = finder.findRequiredView(source, R.id.tvPopular, "field 'tvPopular' and method 'changeOrder'");
    target.tvPopular = finder.castView(view, R.id.tvPopular, "field 'tvPopular'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'changeOrder'");
    target.tvNew = finder.castView(view, R.id.tvNew, "field 'tvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeOrder(p0);
      }
    });
    // The layout id here is tvNeedNumber, but the field it fills is tvRemain. The error
    // description names the field, so a missing-view error mentions tvRemain while the id to look
    // for in the layout is tvNeedNumber.
    view = finder.findRequiredView(source, R.id.tvNeedNumber, "field 'tvRemain' and method 'changeOrder'");
    target.tvRemain = finder.castView(view, R.id.tvNeedNumber, "field 'tvRemain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeOrder(p0);
      }
    });
    // In the same way, the id tvNeedHint fills the field tvNeed.
    view = finder.findRequiredView(source, R.id.tvNeedHint, "field 'tvNeed' and method 'changeOrder'");
    target.tvNeed = finder.castView(view, R.id.tvNeedHint, "field 'tvNeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeOrder(p0);
      }
    });
    // tvClass has no field, only a listener. Its description therefore names just the method
    // selectClass, and the code can reach this view only through the p0 argument of that handler.
    view = finder.findRequiredView(source, R.id.tvClass, "method 'selectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectClass(p0);
      }
    });
    // llAnnounce1 through llAnnounce3 and llNew1 through llNew3 are six containers. None of them
    // is stored in a field, and all of them call jumpToDetail. The handler gets the container that
    // was tapped, not the image or text inside it.
    view = finder.findRequiredView(source, R.id.llAnnounce1, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAnnounce2, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAnnounce3, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
    // The new-items containers use the same handler as the announcement containers above, so
    // jumpToDetail receives all six containers.
    view = finder.findRequiredView(source, R.id.llNew1, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNew2, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNew3, "method 'jumpToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDetail(p0);
      }
    });
  }

  /**
   * unbind sets each of the 44 fields that bind assigned back to null, in the same order. It does
   * not touch the click listeners: they stay on their views, and each still refers to target.
   * Calling bind again looks every view up afresh and attaches new listeners.
   */
  @Override public void unbind(T target) {
    target.bannerView = null;
    target.tvTabHome = null;
    target.tvTabAllGoods = null;
    target.tvTabHelp = null;
    target.tvTabUserCenter = null;
    target.ivAnnounceExplain = null;
    target.ivCritExplain = null;
    target.ivCombineExplain = null;
    target.ivShowExplain = null;
    target.llHomeHides = null;
    target.tvAnnounceMore = null;
    target.ivAnnounce1 = null;
    target.tvWinner1 = null;
    target.ivAnnounce2 = null;
    target.tvWinner2 = null;
    target.ivAnnounce3 = null;
    target.tvWinner3 = null;
    target.tvAnnounce1 = null;
    target.tvAnnounce2 = null;
    target.tvAnnounce3 = null;
    target.tvNewMore = null;
    target.ivNew1 = null;
    target.tvNew1 = null;
    target.ivNew2 = null;
    target.tvNew2 = null;
    target.ivNew3 = null;
    target.tvNew3 = null;
    target.tvPopularMore = null;
    target.rlClass = null;
    target.llContent = null;
    target.tvWin = null;
    target.tvWin2 = null;
    target.tvCrit = null;
    target.tvCrit2 = null;
    target.tvShowBill = null;
    target.tvShowBill2 = null;
    target.tvCombine = null;
    target.tvCombine2 = null;
    target.llContainer = null;
    target.llFront = null;
    // The four sort-control fields are cleared under their field names. tvRemain and tvNeed were
    // filled from the ids tvNeedNumber and tvNeedHint.
    target.tvPopular = null;
    target.tvNew = null;
    target.tvRemain = null;
    target.tvNeed = null;
  }
}
