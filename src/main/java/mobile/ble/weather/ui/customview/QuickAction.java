/*
 * Popup that shows a vertical list of ActionItems below an anchor view and reports the tapped row.
 * The constructor inflates the content and wires a ListView to an inner adapter that reads the
 * actionItems field; setListActionItem swaps that list and the selected id. show() measures the
 * content, picks a horizontal position against the screen width and opens the window. A row tap
 * calls the listener, stores the row's id as idSelected and dismisses the popup.
 */
package mobile.ble.weather.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobile.ble.weather.R;

public class QuickAction extends PopupWindows implements PopupWindow.OnDismissListener {
    private LinearLayout track;
    private RelativeLayout container;
    private OnActionItemClickListener mItemClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private List<ActionItem> actionItems = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Cached popup width; 0 means not measured yet, and once set in show() it is not recomputed
     * for later item lists.
     */
    private int rootWidth = 0;
    /**
     * -1 until a list or a tap supplies an id.
     */
    private int idSelected = -1;
    private ListView listView;

    private ActionAdapter adapter;

    private WindowManager windowManager;
    private View rootView;

    public QuickAction(@NonNull Context context) {
        super(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setRootView(R.layout.quick_action_vertical);
    }

    private void setRootView(@LayoutRes int id) {
        rootView = inflater.inflate(id, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new ActionAdapter();
        track = rootView.findViewById(R.id.tracks);
        listView = rootView.findViewById(R.id.listAction);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored while no listener is set, so storing idSelected and dismissing
                // both depend on a listener; the listener runs first and still sees the old
                // idSelected.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(actionItems.get(position), position);
                    idSelected = actionItems.get(position).getId();
                    dismiss();
                }
            }
        });
        container = rootView.findViewById(R.id.container);
        container.setGravity(Gravity.TOP);
        setContentView(rootView);
    }

    public void setListActionItem(List<ActionItem> actionItems, int idSelected) {
        // The caller's list is kept by reference, so later changes to it appear on the next
        // notifyDataSetChanged or show().
        this.actionItems = actionItems;
        this.idSelected = idSelected;
        adapter.notifyDataSetChanged();
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void show(@NonNull View anchor) {
        if (getContext() == null) {
            throw new IllegalStateException("Why context is null? It shouldn't be.");
        }

        // Rows are refreshed before measuring so the measured size reflects the current items.
        adapter.notifyDataSetChanged();
        preShow();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        // UNSPECIFIED on both axes asks for the content's natural size, independent of the anchor
        // or the screen.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int rootHeight = rootView.getMeasuredHeight();

        if (rootWidth == 0) {
            rootWidth = rootView.getMeasuredWidth();
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);

        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        int xPos;
        // Example: screen 1080 wide, anchor at left 900 with width 100, popup 300 wide: 900 + 300
        // exceeds 1080, so xPos = 900 - (300 - 100) = 700, aligning the popup's right edge with
        // the anchor's at 1000; a negative result is clamped to 0.
        if ((anchorRect.left + rootWidth) > screenWidth) {
            xPos = anchorRect.left - (rootWidth - anchor.getWidth());
            if (xPos < 0) {
                xPos = 0;
            }

        } else {
            // A wider anchor centers the popup on it: anchor left 100, width 400, popup 300 gives
            // centerX 300 and xPos 150; otherwise the popup starts at the anchor's left edge.
            if (anchor.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
        }
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;


        // onTop only selects the animation; the popup is always placed at the anchor's bottom edge
        // whichever side has more room.
        boolean onTop = dyTop > dyBottom;
        int yPos;
        yPos = anchorRect.bottom;

        setAnimationStyle(onTop);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    private void setAnimationStyle(boolean onTop) {
        // GROW_FROM_CENTER returns the same style for both values of onTop.
        mWindow.setAnimationStyle(Animation.GROW_FROM_CENTER.get(onTop));
    }

    public int getIdSelected() {
        return idSelected;
    }

    private class ActionAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Reads the current actionItems field, so a list swapped in by setListActionItem shows
            // after the next notifyDataSetChanged.
            return actionItems.size();
        }

        @Override
        public Object getItem(int position) {
            return actionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the items' own ids rather than their positions.
            return actionItems.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle; a recycled row carries
            // its ViewHolder in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.textView = convertView.findViewById(R.id.title);
            viewHolder.imageView = convertView.findViewById(R.id.img);

            ActionItem item = actionItems.get(position);

            // A null item leaves the row's views as inflated, or as a recycled row last left them.
            if (item != null) {
                viewHolder.imageView.setBackgroundColor(ContextCompat.getColor(getContext(), item.getColor()));
                viewHolder.textView.setText(item.getTitle());
            }

            return convertView;
        }
    }

    @Override
    public void onDismiss() {

    }

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * Maps the above-or-below decision to a popup animation style resource; the single constant
     * overrides get.
     */
    public enum Animation {
        GROW_FROM_CENTER {
            @Override
            @StyleRes
            int get(boolean atTop) {
                return R.style.Animation_PopDownMenu_Center;
            }
        };

        @StyleRes
        abstract int get(boolean atTop);
    }

    private class ViewHolder {
        TextView textView;
        View imageView;
    }
}
