package com.mivitra.traktiveadmin.WelcomeScreens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.mivitra.traktiveadmin.R

/**
 * Adapter for the welcome slider; it shows one page per entry in sliderList, in list order.
 */
class SliderAdapter  internal constructor(  // context used to inflate the slide layouts
    val context: Context, // below is the list where we have stored
    // the data for each slide
    val sliderList: ArrayList<SliderData>) : PagerAdapter() {

    override fun getCount(): Int {
        // on below line we are returning
        // the size of our array list.
        return sliderList.size
    }

    /**
     * The cast needs the root of slider_item to be a RelativeLayout, or it throws
     * ClassCastException. The identity check works because instantiateItem returns the inflated
     * root itself as the page key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // below line is to check the
        // view and the object are same.
        return view === `object` as RelativeLayout
    }

    /**
     * The view is inflated with attachToRoot false and then added explicitly, so the same root is
     * both in the container and returned as the key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any { // on below line we are initializing our layout inflater.
        var layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // on below line we are initializing
        // our item view with our layout file.
        var view: View = layoutInflater.inflate(R.layout.slider_item, container, false)

        // on below line we are initializing
        // our image view with its id in layout file
        // and using that image view we are setting
        // image resource to it from the image list.
        var slideImage: ImageView =
            view.findViewById<View>(R.id.idIVSlider) as ImageView

        var slideTitle: TextView =
            view.findViewById<View>(R.id.idTVSliderTitle) as TextView
        var slideDesc: TextView =
            view.findViewById<View>(R.id.idTVSliderDescription) as TextView

        // below line is to set data (text)
        // for each slider item.
        var slider = sliderList[position]
        slideTitle.setText(slider.slideTitle)
        slideDesc.setText(slider.slideDescription)

        // set the slider data to the item
        // of our slider view pager.
        slideImage.setImageResource(sliderList[position].slideImage)

        // on below line we are adding
        // that view to the container.
        container.addView(view)

        // on below line we are simply
        // returning our view.
        return view
    }

    /**
     * Removes the same root view that instantiateItem added, matched by the key ViewPager passes
     * back.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as RelativeLayout?)
    }
}
