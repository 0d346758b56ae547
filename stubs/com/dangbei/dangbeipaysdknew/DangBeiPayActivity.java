// Stand-in for DangBei's pay screen (a billing service, not served by any registry).
// It reads the order that MyActivity sends and answers RESULT_OK with "back" 0: unpaid.
// Only a test's own call to setPaidForTest makes it answer 1.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DangBeiPayActivity extends Activity {
    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent order = getIntent();
        Log.i("DangBeiPayActivity", "order " + order.getStringExtra("order") + ", " + order.getStringExtra("Pprice"));
        setResult(RESULT_OK, new Intent().putExtra("back", paid ? 1 : 0));
        finish();
    }
}
