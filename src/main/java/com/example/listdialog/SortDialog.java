/*
 * Shows a titled dialog listing options, each row a text label and a radio button, and reports
 * which option the user taps. The constructor stores the title, items and listener. onCreate
 * inflates the layout, records this dialog in a static field, sets the title and attaches a
 * ListAdapter to the RecyclerView. The checked row is kept in a static index shared by every
 * instance, so it persists across dialogs. A row click stores the new index, redraws the rows and
 * passes the current dialog and the index to the listener.
 */
package com.example.listdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.example.apkshare.ViewIds;
import com.logicgrabberinfosoft.anyshare.R;

import java.util.List;

public final class SortDialog extends Dialog {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * This is set in onCreate, not in the constructor, so it stays null until some dialog has been
     * created. Each later dialog overwrites it, so it points to the one created most recently.
     */
    private static Dialog currentDialog;
    /**
     * Because this is static, every SortDialog shares one checked position. It starts at 0, so the
     * first row is checked until a click or setSelectedIndex changes it. No bounds check is made:
     * a value outside the item range leaves every row unchecked.
     */
    private static int selectedIndex = 0;
    private String title;
    private List<String> items;
    private final SortDialogListener listener;

    /**
     * All four arguments are checked for null by Kotlin's Intrinsics, which throws at once and
     * names the argument. No views are built here; that happens in onCreate.
     */
    public SortDialog(Context context, String title, List<String> list, SortDialogListener onListItemClickListener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(onListItemClickListener, "onListItemClickListener");
        this.title = title;
        this.items = list;
        listener = onListItemClickListener;
    }

    public static final Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_list);
        currentDialog = this;
        ((TextView) this.findViewById(ViewIds.Id.tvTitle)).setText(title);
        RecyclerView recyclerView = this.findViewById(ViewIds.Id.rvList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvList");
        // The adapter receives the same list object, so later changes to the list appear once the
        // adapter is notified.
        recyclerView.setAdapter(new ListAdapter(this.items, this.listener));
        RecyclerView layoutRecyclerView = this.findViewById(ViewIds.Id.rvList);
        Intrinsics.checkExpressionValueIsNotNull(layoutRecyclerView, "rvList");
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    @Override
    public final void show() {
        super.show();
        // Applied after super.show(), once the window exists. The dialog spans the screen's width
        // and its height fits the rows.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface SortDialogListener {
        void onSortOptionSelected(Dialog dialog, int index);
    }

    /**
     * Binds each string to a row and uses the dialog's listener. It reads and writes the selection
     * through SortDialog's static accessors instead of keeping its own.
     */
    static final class ListAdapter extends RecyclerView.Adapter {
        private final List<String> items;
        final SortDialogListener listener;
        public ListAdapter(List<String> list, SortDialogListener onListItemClickListener) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            Intrinsics.checkParameterIsNotNull(onListItemClickListener, "onListItemClickListener");
            this.items = list;
            this.listener = onListItemClickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // attachToRoot is false, so the RecyclerView adds the row itself, while the parent
            // still supplies the layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026list_item, parent, false)");
            return new ViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            ((TextView) itemView.findViewById(ViewIds.Id.tvData)).setText(items.get(position));
            // Compares against the static index, so the checked row survives closing and reopening
            // the dialog. A reused row is unchecked when it is not the selected one.
            if (SortDialog.getSelectedIndex() == position) {
                View checkedView = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(checkedView, "viewHolder.itemView");
                RadioButton radioButton = checkedView.findViewById(ViewIds.Id.radioButton);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "viewHolder.itemView.radioButton");
                radioButton.setChecked(true);
            } else {
                ((RadioButton) viewHolder.itemView.findViewById(ViewIds.Id.radioButton)).setChecked(false);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The index is stored and the rows are bound again before the listener runs, so
                    // the listener and later binds already see the new selection.
                    setSelectedIndex(position);
                    notifyDataSetChanged();
                    Dialog dialog = getCurrentDialog();
                    if (dialog == null) {
                        // throwNpe throws, so the listener is never called with a null dialog.
                        // This happens only if no SortDialog has run onCreate.
                        Intrinsics.throwNpe();
                    }
                    listener.onSortOptionSelected(dialog, position);
                }
            });
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            }
        }
    }

    /**
     * Holds nothing. The byte constructor only forwards to the private one and is used once, for
     * the static companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
