/*
 * Supplies the pages of a ViewPager from a list of SliderModel entries, each page showing two
 * title and value pairs on a coloured card. The pager calls instantiateItem to inflate, fill and
 * attach a page, checks ownership with isViewFromObject, and calls destroyItem to detach it. The
 * page view itself serves as the key object, so these three methods must agree that it is the
 * inflated ConstraintLayout root.
 */
package com.mivitra.traktiveadmin.Dashboard

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.mivitra.traktiveadmin.R

class DashboardSliderAdapter(val context: Activity, val sliderList: List<SliderModel>) : PagerAdapter() {

    // Returns the size of the slider list.
    override fun getCount(): Int {
        return sliderList.size
    }

    /**
     * The key returned by instantiateItem is the page view, so a page matches only if it is that
     * same instance; the cast assumes the layout root is a ConstraintLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as ConstraintLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        var card: ConstraintLayout
        var tv_title: TextView
        var tv_desc: TextView
        var tv_desc2: TextView
        var tv_value2: TextView

        // Inflating the dashboard_slider_item layout
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view_pager = layoutInflater.inflate(R.layout.dashboard_slider_item, container, false)

        // Initializing the ui elements
        tv_title = view_pager.findViewById(R.id.title)
        tv_desc = view_pager.findViewById(R.id.value)
        tv_desc2 = view_pager.findViewById(R.id.title2)
        tv_value2 = view_pager.findViewById(R.id.value2)

        // Assigning the values
        card = view_pager.findViewById(R.id.card)
        tv_title.text = sliderList[position].title

        tv_desc.text = sliderList[position].value
        tv_desc2.text = sliderList[position].title2

        tv_value2.text = sliderList[position].value2

        // The background is picked by index only: page 0 uses colorPrimaryDark, page 1 uses
        // dark_blue, and page 2 and beyond all use blue.
        if(position == 0){
            card.setBackgroundColor(context.resources.getColor(R.color.colorPrimaryDark))
        }else if(position == 1){
            card.setBackgroundColor(context.resources.getColor(R.color.dark_blue))
        }else{
            card.setBackgroundColor(context.resources.getColor(R.color.blue))
        }

        // Adding the View
        container.addView(view_pager)

        return view_pager
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ConstraintLayout)
    }
}
