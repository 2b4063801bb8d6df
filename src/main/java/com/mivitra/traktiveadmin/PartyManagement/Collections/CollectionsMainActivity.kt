/*
 * Shows the collections landing screen, with a titled toolbar whose back arrow closes it. Two
 * buttons each open CollectionListActivity, passing a "user_type" extra of "Admin" or "Employee".
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityCollectionsMainBinding

class CollectionsMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityCollectionsMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView. setUpToolbar searches the content view,
        // so it must run after setContentView.
        binding = ActivityCollectionsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        // Both buttons start the same list screen. Only the user_type extra differs between them.
        binding.btn1.setOnClickListener {
            val intent = Intent(this, CollectionListActivity::class.java)
            intent.putExtra("user_type", "Admin")
            startActivity(intent)
        }

        binding.btn2.setOnClickListener {
            val intent = Intent(this, CollectionListActivity::class.java)
            intent.putExtra("user_type", "Employee")
            startActivity(intent)
        }
    }

    /**
     * Finds the toolbar by id inside the content view, then sets its title and makes the back
     * button finish this activity.
     */
    private fun setUpToolbar() {

        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        title.text = getString(R.string.collections)
        back.setOnClickListener {
            finish()
        }
    }


}
