/*
 * A spinner-like view: tapping its filter area opens a QuickAction popup of ActionItems, and a
 * pick shows that item's title in the filter text and its color on the arrow. setListItem and
 * setIdSelected push the items and the selection by matching item ids and record the list index in
 * positionSelected, while the selected id itself is read back from the popup. The view and its
 * popup hold the same list reference, and user picks are reported through ResultListener.
 */
package mobile.ble.weather.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobile.ble.weather.R;

public class CustomSpinnerView extends RelativeLayout implements QuickAction.OnActionItemClickListener,
        PopupWindow.OnDismissListener {
    View filterLayout;
    TextView filter;
    View arrow;
    View dividerLine;
    private QuickAction quickAction;
    private ResultListener resultListener;
    private int positionSelected;

    private ArrayList<ActionItem> listActionItem;

    public CustomSpinnerView(Context context) {
        super(context);
        init();
    }

    public CustomSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // No parent exists while the constructor runs, so getRootView() is this view and the
        // inflated layout is attached to it; the lookups below search this view's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, (ViewGroup) getRootView());
        dividerLine = view.findViewById(R.id.divider_line);
        filterLayout = view.findViewById(R.id.filter_layout);
        filter = view.findViewById(R.id.filter);
        arrow = view.findViewById(R.id.arrow);
        quickAction = new QuickAction(getContext());
        quickAction.setOnActionItemClickListener(this);
        quickAction.setOnDismissListener(this);
        listActionItem = new ArrayList<>();
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickAction.show(filterLayout);
            }
        });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Scans every item for a matching id; if several match the last wins, and if none match the
     * title, color and positionSelected keep their earlier values while the popup still records
     * idSelected.
     */
    public void setListItem(@NonNull ArrayList<ActionItem> listActionItem, @NonNull int idSelected) {
        this.listActionItem = listActionItem;
        quickAction.setListActionItem(listActionItem, idSelected);
        for (int i = 0; i < listActionItem.size(); i++) {
            ActionItem item = listActionItem.get(i);
            if (item != null && item.getId() == idSelected) {
                filter.setText(item.getTitle());
                arrow.setBackgroundColor(ContextCompat.getColor(getContext(), item.getColor()));
                positionSelected = i;
            }
        }
    }

    /**
     * Same matching as setListItem but against the list already held; with the empty list created
     * in init nothing matches and only the popup's id changes.
     */
    public void setIdSelected(@NonNull int idSelected) {
        if (listActionItem != null) {
            quickAction.setListActionItem(listActionItem, idSelected);
            for (int i = 0; i < listActionItem.size(); i++) {
                ActionItem item = listActionItem.get(i);
                if (item != null && item.getId() == idSelected) {
                    filter.setText(item.getTitle());
                    arrow.setBackgroundColor(ContextCompat.getColor(getContext(), item.getColor()));
                    positionSelected = i;
                }
            }
        }
    }

    public int getIdSelected() {
        return quickAction.getIdSelected();
    }

    public ActionItem getItemSelected() {
       // positionSelected starts at 0, so this throws on an empty list and returns the first item
       // if no id has matched yet.
       return listActionItem.get(positionSelected);
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        filter.setText(item.getTitle());
        arrow.setBackgroundColor(ContextCompat.getColor(getContext(), item.getColor()));
        if (resultListener != null) {
            // positionSelected follows user picks only while a resultListener is set; without one
            // the text and color change but getItemSelected still returns the old row. QuickAction
            // calls this before storing the new id, so getIdSelected inside onResult returns the
            // previous id.
            positionSelected = position;
            resultListener.onResult(this, item, position);
        }
    }

    @Override
    public void onDismiss() {

    }

    public void disableDivider() {
        if (dividerLine != null) {
            dividerLine.setVisibility(GONE);
        }
    }

    public interface ResultListener {
        void onResult(View view, ActionItem item, int position);
    }
}
