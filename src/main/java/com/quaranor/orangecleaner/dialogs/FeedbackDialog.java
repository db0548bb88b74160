/*
 * Shows a form of name, subject and message. When Send is tapped with all three filled, it hands
 * them to the hosting activity and closes; that activity must implement FeedbackDialogListener or
 * the cast fails. Each empty field gets an error, and the dialog stays open.
 */
package com.quaranor.orangecleaner.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.interfaces.FeedbackDialogListener;

public class FeedbackDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Order matters: the texts are passed on in this order, as name, subject and message.
     */
    private static final int[] FIELDS = {R.id.name, R.id.subject, R.id.message};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback, container, false);
        view.findViewById(R.id.send).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String[] texts = new String[FIELDS.length];
        boolean filled = true;
        for (int i = 0; i < FIELDS.length; i++) {
            EditText field = getView().findViewById(FIELDS[i]);
            texts[i] = field.getText().toString();
            // The loop checks every field rather than stopping at the first empty one, so all
            // missing fields are marked at once.
            if (texts[i].isEmpty()) {
                field.setError(getString(R.string.field_required));
                filled = false;
            }
        }
        if (filled) {
            ((FeedbackDialogListener) getActivity()).sendFeedback(texts[0], texts[1], texts[2]);
            dismiss();
        }
    }
}
