package com.mivitra.traktiveadmin.WelcomeScreens

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.mivitra.traktiveadmin.Login.LoginActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityWelcomeScreenBinding

class WelcomeScreenActivity : AppCompatActivity() {

    lateinit var binding : ActivityWelcomeScreenBinding
    lateinit var sliderList : ArrayList<SliderData>
    lateinit var sliderAdapter : SliderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setClickListeners and setSliderAdapter, since both
        // dereference it.
        binding = ActivityWelcomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //set click listeners for views
        setClickListeners()

        //set adapter for slider view pager.
        setSliderAdapter()
    }


    private fun setClickListeners() {
        binding.idBtnSkip.setOnClickListener {
            // Below API 33 (TIRAMISU), Skip only opens login once READ_EXTERNAL_STORAGE is
            // granted. From API 33 on it goes straight to login.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 version READ_EXTERNAL_STORAGE permission is required
                val hasREADPermission = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                // -1 is PackageManager.PERMISSION_DENIED.
                if (hasREADPermission == -1) {
                    // The dialog cannot be cancelled, so its only exit is Ok, which asks for the
                    // permission. This path never starts LoginActivity; that needs a later tap
                    // once the permission is granted.
                    AlertDialog.Builder(this)
                        .setTitle("Media Permission Request")
                        .setMessage("This permission is required for image and document uploading.")
                        .setPositiveButton("Ok") { di, i -> galleryPermission() }
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .show()
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                    // Finishing keeps Back from returning to the welcome screen.
                    finish()
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                finish() //From Android 13 on this permission is not requested
            }
        }
    }
    private fun galleryPermission() {
        // Rechecks the version and grant state, so a call from anywhere never requests a
        // permission that is already held or not used on API 33+.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Below Android 13 version READ_EXTERNAL_STORAGE permission is required
            val hasReadPermission1 = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            // 101 is the request code that comes back with the permission result.
            if (hasReadPermission1 == -1) {requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        }
    }

    // changing the colors of the small
    // dots on swiping screen.
    var viewListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Positions map to the three dot views. Any position other than 0 or 1 counts as the last
        // page, which also swaps the button text to the "next" string.
        override fun onPageSelected(position: Int) {

            // this method is called when page is selected.
            if (position == 0) {
                // on below line this is for our first page.
                // we are changing selected dot's color as
                // our current item's color.
                binding.idTVSlideOne.setTextColor(resources.getColor(R.color.colorPrimary))

                // on below line we are changing the other two's color
                binding.idTVSlideTwo.setTextColor(resources.getColor(R.color.colorDots))
                binding.idTVSlideThree.setTextColor(resources.getColor(R.color.colorDots))

                // on below line we are changing the button text.
                binding.idBtnSkip.setText(getString(R.string.skip))

            } else if (position == 1) {
                // on below line this is for our second page.
                // we are changing selected dot's color as
                // our current item's color.
                binding.idTVSlideTwo.setTextColor(resources.getColor(R.color.colorPrimary))

                // on below line we are changing the other two's color
                binding.idTVSlideOne.setTextColor(resources.getColor(R.color.colorDots))
                binding.idTVSlideThree.setTextColor(resources.getColor(R.color.colorDots))

                // on below line we are changing the button text.
                binding.idBtnSkip.setText(getString(R.string.skip))
            } else {
                // on below line this is for our third page.
                // we are changing selected dot's color as
                // our current item's color.
                binding.idTVSlideThree.setTextColor(resources.getColor(R.color.colorPrimary))

                // on below line we are changing the other two's color
                binding.idTVSlideOne.setTextColor(resources.getColor(R.color.colorDots))
                binding.idTVSlideTwo.setTextColor(resources.getColor(R.color.colorDots))

                // on below line we are changing the button text.
                binding.idBtnSkip.setText(getString(R.string.next))
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }
    }

    /**
     * List order sets page order and so which dot lights up. The three entries match the three dot
     * views in onPageSelected.
     */
    private fun setSliderAdapter() {
        sliderList = ArrayList()
        sliderList.add(SliderData("Add and manage parties seamlessly", "", R.drawable.party))
        sliderList.add(SliderData("Monitor and track employees", "", R.drawable.employee))
        sliderList.add(SliderData("Manage orders,returns at one place", "", R.drawable.orders))

        // on below line we are initializing our slider adapter.
        sliderAdapter = SliderAdapter(this, sliderList)

        // on below line we are setting our
        // slider adapter to our view pager.
        binding.idViewPager.adapter = sliderAdapter

        // adding a page change listener
        // for our view pager on below line.
        binding.idViewPager.addOnPageChangeListener(viewListener)

    }


}
