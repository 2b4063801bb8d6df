/*
 * Shows one employee's tasks in a paged, searchable list. onCreate reads the logged-in admin from
 * a JSON string in prefs and the employee id and name from the intent, then asks
 * TasksListPresenter for page 1. The presenter answers through setRecyclerData for the first page
 * and setPagingData for later pages. mainlist holds every loaded task and is what text search runs
 * over, while the adapter may show only a subset from search or the date filter. A result code of
 * 123 from a started screen, or a "refreshTask" pref found true in onResume, reloads from page 1.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.CreateTask.CreateTaskActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail.TaskDetailActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityTaskListBinding

class TasksListActivity : AppCompatActivity(), TasksListContract.View {
    lateinit var binding: ActivityTaskListBinding
    lateinit var obj: ModelSignup
    var mainlist: List<ModelTasks> = ArrayList()
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    internal lateinit var recyclerAdapter: TasksListAdapter
    var emp_id: String = ""
    var emp_name: String = ""
    internal lateinit var mPresenter: TasksListPresenter
    private lateinit var actionSearch: SearchView
    private lateinit var iv_filter: ImageView
    /**
     * Passed as the last getTasks argument for every page-1 load; loads triggered by scrolling
     * pass 2 instead.
     */
    val loader: Int = 1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = TasksListPresenter(this)
        setUpToolbar()

        val gson = Gson()
        val json = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        // obj must be set before any getTasks call, because each request takes admin_id from it.
        obj = gson.fromJson(json, ModelSignup::class.java)

        // getStringExtra is nullable, so a missing extra becomes the text "null" through
        // toString(), not an empty string.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        mPresenter.getTasks(obj.admin_id, emp_id, 1, loader)

        binding.addLayout.setOnClickListener(View.OnClickListener {
            var intent = Intent(this, CreateTaskActivity::class.java)
            intent.putExtra("emp_id", emp_id)
            intent.putExtra("emp_name", emp_name)
            // Returning with result code 123 makes resultLauncher reload the list from page 1.
            resultLauncher.launch(intent)
        })
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val tv = toolbar!!.findViewById<TextView>(R.id.toolbar_title)
        val iv = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        tv.text = getString(R.string.tasks)

        iv.setOnClickListener {
            finish()
        }

        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        iv_filter = toolbar.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE

        val searchBar: LinearLayout =
            actionSearch.findViewById(com.hbb20.R.id.search_edit_frame)
        (searchBar.layoutParams as LinearLayout.LayoutParams).leftMargin = 100

        actionSearch.queryHint = "eg: Task Name"
    }

    override fun showLoader() {
        binding.centerLoader.visibility = LinearLayout.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = LinearLayout.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * Each call replaces mainlist with the presenter's list and builds a new layout manager and
     * adapter. After a reload, the earlier adapter and its item listener are no longer attached.
     */
    override fun setRecyclerData(list: List<ModelTasks>) {
        mainlist = list
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE

            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The same layoutManager is handed to the endless scroll listener below, which reads
            // positions from it.
            binding.recyclerview1.layoutManager = layoutManager

            recyclerAdapter = TasksListAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            recyclerAdapter.setItemListener(object : TaskClickListener {
                override fun onItemDetailClick(id: String) {
                    val intent = Intent(this@TasksListActivity, TaskDetailActivity::class.java)
                    intent.putExtra("task_id", id)
                    resultLauncher.launch(intent)
                }

                override fun onItemEditClick(id: String, model: ModelTasks) {
                    // Edit opens the same detail screen as a detail click, passing only the task
                    // id.
                    val intent = Intent(this@TasksListActivity, TaskDetailActivity::class.java)
                    intent.putExtra("task_id", id)
                    resultLauncher.launch(intent)
                }

                override fun onItemRemoveClick(deleteTask: String, position: Int) {
                    // Removes the row shown at position, from the full list too, and refreshes
                    // before the delete request is sent, so the row disappears without waiting
                    // for the server.
                    val tempList: MutableList<ModelTasks> = list as MutableList<ModelTasks>
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // If the adapter is showing this same list, removeAt has already taken the
                    // item out of it. Otherwise the adapter shows a subset, and the item is
                    // removed from the full list by equality; for example, removing row 1 of a
                    // 3-item search result also drops that task from the 10 loaded ones.
                    if (recyclerAdapter.items !== tempList) tempList.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteTask(deleteTask)
                }
            })

            // This is only set once a non-empty first page arrives, so before that the filter icon
            // does nothing. mainlist is cast to ArrayList to be bundled.
            iv_filter.setOnClickListener {
                if (mainlist.isNotEmpty()) {
                    val intent = Intent(this, TaskDateFilterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("tasklist", mainlist as ArrayList<ModelTasks>)
                    intent.putExtras(bundle)
                    filterLauncher.launch(intent)
                }
            }

            setSearchView()

            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The requested page is one past the listener's own count, and the last
                    // argument is 2 rather than loader.
                    mPresenter.getTasks(obj.admin_id, emp_id, page + 1,2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelTasks>) {
        // The size is read before appending, so it is the start index of the new rows.
        val curSize = recyclerAdapter.itemCount
        (mainlist as MutableList<ModelTasks>).addAll(list)

        // mainlist is appended to in place, which needs it to be a mutable list. Rows are
        // announced only when the adapter's count matches mainlist afterwards. For example, with
        // 10 shown and 10 arriving, both reach 20 and rows 10–19 are inserted. While a 3-item
        // search result is shown, the counts differ and nothing is notified.
        if (recyclerAdapter.itemCount == mainlist.size) recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }

    private fun setSearchView() {
        // The object implements both the AndroidX and the framework query listener; the AndroidX
        // SearchView uses the former.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            // Filters on every keystroke; returning false leaves default handling in place.
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    /**
     * Matches case-insensitive substrings of task_name or status over all loaded tasks, so "pend"
     * keeps a task whose status is "Pending". Empty text matches every task.
     */
    private fun filter(text: String) {
        val filteredList: MutableList<ModelTasks> = java.util.ArrayList()
        for (item in mainlist) {
            if (item.task_name.contains(text, true) ||
                item.status.contains(text, true)
            ) {
                filteredList.add(item)
            }
        }

        // With no match, only the list is hidden; the adapter keeps its previous items and the
        // no-data text is not shown.
        if (filteredList.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filteredList)
        }
    }

    override fun setNoData() {
        // Only the message is made visible; the list's visibility is left unchanged.
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(
            /* context = */ this,
            /* text = */ s,
            /* duration = */ Toast.LENGTH_SHORT
        ).show()
    }

    override fun onResume() {
        super.onResume()

        // The flag lives in shared prefs, so any screen can ask for a reload that happens the next
        // time this one resumes.
        if (Constants.getPrefs(this)?.getBoolean(
                "refreshTask",
                false
            ) == true
        ) {
            // The list is reset before the request so that setRecyclerData starts from the fresh
            // page 1.
            mainlist = ArrayList()
            mPresenter.getTasks(obj.admin_id, emp_id, 1,loader)

            // The flag is cleared after the request is sent, so each request for a refresh
            // triggers only one reload.
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshTask", false)
                ?.apply()
        }
    }

    /**
     * On RESULT_OK the adapter (its item listener kept) shows the filtered "list" returned by the
     * date filter; mainlist is unchanged, so text search still runs over all loaded tasks.
     */
    var filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                recyclerAdapter.filterList(intent?.getParcelableArrayListExtra("list")!!)
            }
        }
    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 123) {
                mainlist = ArrayList()

                mPresenter.getTasks(obj.admin_id, emp_id,1,loader)
            }
        }
}
