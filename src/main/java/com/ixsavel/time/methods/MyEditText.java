package com.ixsavel.time.methods;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

// تغير نوع خط كل التكست فيو لخط واحد
// توريث

public class MyEditText extends EditText{
    // انشاء الكونستركتور
    public MyEditText (Context context, AttributeSet attrs) {

        /// طلب السوبر
       super(context, attrs);
        // هذه هي وظيفة السطح الجديد الذي اضيف عليه بعد الانشاء
        // الحصول على الخط واضافه للفونت الموجود
        Typeface tf =Typeface.createFromAsset(context.getAssets(), "ARLRDBD_0.TTF");
        // معناه غير نوع خط هذا الفونت الى الي اتعتهولك
        this.setTypeface(tf);
    }
}
