/*
 * Pages through welcome screens built from three parallel lists (titles, descriptions and image
 * resources), all read at the same position. The constructor stores the display size less a tenth
 * and loads two asset fonts once. Each instantiateItem then only inflates driver_welcome_adapter,
 * fills its text and image, and sizes the image and description from the stored height. The
 * layout's root is cast to RelativeLayout in isViewFromObject and destroyItem, so it must stay a
 * RelativeLayout.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.localcalltaxi.nammaoorutaxi.R;

import java.util.ArrayList;

public class DriverWelcomeAdapter extends PagerAdapter {
    private final Context mContext;
    int dScreenSizeHeight;
    int dScreenSizeWidth;
    Typeface tf_Gillson, tf_RobotoCondensed_Regular;
    private ArrayList<String> help_title=new ArrayList<>();
    private ArrayList<String> help_description=new ArrayList<>();
    private ArrayList<Integer> help_Images=new ArrayList<>();

    /**
     * getCount uses only help_title, so help_description and help_Images must be at least as long
     * or instantiateItem fails with an index error.
     */
    public DriverWelcomeAdapter(Context context, ArrayList<String> help_title, ArrayList<String> help_description, ArrayList<Integer> help_Images) {
        mContext = context;
        this.help_title=help_title;
        this.help_description=help_description;
        this.help_Images=help_Images;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        dScreenSizeHeight = displayMetrics.heightPixels;
        // Keeps nine tenths of the screen height, e.g. 1920 px becomes 1728.
        dScreenSizeHeight = dScreenSizeHeight - (dScreenSizeHeight / 10);
        dScreenSizeWidth = displayMetrics.widthPixels;
        dScreenSizeWidth = dScreenSizeWidth - (dScreenSizeWidth / 10);

        // Fonts are loaded once here and shared by every page.
        tf_Gillson = Typeface.createFromAsset(context.getAssets(),
                "fonts/gillsons.ttf");
        tf_RobotoCondensed_Regular = Typeface.createFromAsset(context.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
    }

    @Override
    public int getCount() {
        return help_title.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(R.layout.driver_welcome_adapter, container, false);

        TextView tv_driver_welcome_title = (TextView) itemView.findViewById(R.id.tv_driver_welcome_title);

        TextView tv_driver_welcome_description = (TextView) itemView.findViewById(R.id.tv_driver_welcome_description);
        ImageView iv_driver = (ImageView) itemView.findViewById(R.id.iv_driver);

        View view_line=itemView.findViewById(R.id.view_line);

        tv_driver_welcome_title.setText(help_title.get(position));
        tv_driver_welcome_title.setTypeface(tf_RobotoCondensed_Regular);

        tv_driver_welcome_description.setText(help_description.get(position));
        tv_driver_welcome_description.setTypeface(tf_RobotoCondensed_Regular);

        iv_driver.setImageResource(help_Images.get(position));


        // Makes the image a square 25% of the reduced height, e.g. 1728 gives 432 px per side. New
        // params replace those from the XML, so only the rules added here apply.
        RelativeLayout.LayoutParams iv_driver_lp=new RelativeLayout.LayoutParams((int)(dScreenSizeHeight * 0.25),(int)(dScreenSizeHeight * 0.25));

        iv_driver_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);


        iv_driver.setLayoutParams(iv_driver_lp);


        RelativeLayout.LayoutParams tv_driver_welcome_description_lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_driver_welcome_description_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the description under view_line, replacing whatever placement the XML gave it.
        tv_driver_welcome_description_lp.addRule(RelativeLayout.BELOW, view_line.getId());

        // ALIGN_START exists from API 17, and older devices get ALIGN_LEFT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv_driver_welcome_description_lp.addRule(RelativeLayout.ALIGN_START);

        }else{
            tv_driver_welcome_description_lp.addRule(RelativeLayout.ALIGN_LEFT);
        }


        tv_driver_welcome_description.setGravity(Gravity.START);

        // The top margin is 3% of the reduced height, e.g. 1728 gives 51 px.
        tv_driver_welcome_description_lp.setMargins(0,(int)(dScreenSizeHeight * 0.03),0,0);

        tv_driver_welcome_description.setLayoutParams(tv_driver_welcome_description_lp);


        // The page must be added to the container before it is returned, as PagerAdapter expects.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
