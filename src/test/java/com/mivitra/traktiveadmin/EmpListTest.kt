/*
 * Exercises the employee list: paging with a small page size, searching by name, and deleting an
 * employee through the detail screen. Paging and search feed the same recycler view, so the second
 * test checks that filtering and then clearing after a page has loaded leave no duplicate rows.
 * The last test has the server refuse the reload that follows a returned result, and the list must
 * then show its no-data text.
 */
package com.mivitra.traktiveadmin

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.SearchView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EmpListTest : AppTestBase() {

    @Test
    fun listPagesToTheEndAndSearchesByName() {
        signIn()
        // With three employees and a page size of two, the list needs two pages to show them all.
        usePageSize(2)
        val list = launch<EmployeeListActivity>()
        val rv = list.binding.recyclerview1
        // Two rows a page: all three show only once the next page is asked for at the list's end.
        waitUntil { rv.adapter?.itemCount == 3 }
        // Rows come back sorted by name.
        assertEquals(listOf("Arjun Mehta", "Priya Sharma", "Ravi Kumar"), column(rv))
        list.findViewById<SearchView>(R.id.actionSearch).setQuery("priya", false)
        assertEquals(listOf("Priya Sharma"), column(rv))
        assertEquals(View.GONE, list.findViewById<View>(R.id.ivMap).visibility)
    }

    @Test
    fun searchAndClearAfterPagingShowEachEmployeeOnce() {
        signIn()
        usePageSize(2)
        val list = launch<EmployeeListActivity>()
        val rv = list.binding.recyclerview1
        waitUntil { rv.adapter?.itemCount == 3 }
        val search = list.findViewById<SearchView>(R.id.actionSearch)
        search.setQuery("priya", false)
        column(rv) // the shorter list laid out, as the scroll listener sees it
        // Waiting for the loader to hide lets any page request that the shorter list triggered
        // finish before the next step.
        waitUntil { list.binding.centerLoader.visibility == View.GONE }
        search.setQuery("", false)
        column(rv)
        waitUntil { list.binding.centerLoader.visibility == View.GONE }
        // Each name appears once, so no page was appended twice.
        assertEquals(listOf("Arjun Mehta", "Priya Sharma", "Ravi Kumar"), column(rv))
    }

    @Test
    fun deleteFromTheDetailOnlyAfterConfirmingAndTheListReloads() {
        signIn()
        val list = launch<EmployeeListActivity>()
        val rv = list.binding.recyclerview1
        waitUntil { rv.adapter?.itemCount == 3 }
        clickRow(rv, "Priya Sharma")
        val next = nextStarted(list)
        assertEquals("2", next.getStringExtra("emp_id"))
        val detail = launch<EmpDetailsActivity>(next)
        waitUntil { detail.binding.etName.text.toString() == "Priya Sharma" }

        click(detail.binding.btDelete)
        // Cancelling the confirmation must not start the delete.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.GONE, detail.binding.centerLoader.visibility) // no request was started

        click(detail.binding.btDelete)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Employee 2 is already gone on the server, and the list reloads on the detail's result.
        returnResult(list, detail)
        assertEquals(listOf("1", "3"), server.rows("employees").map { it["emp_id"] })
        waitUntil { column(rv) == listOf("Arjun Mehta", "Ravi Kumar") }
    }

    @Test
    fun aRefusedReloadSaysThereIsNoData() {
        signIn()
        val list = launch<EmployeeListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        assertEquals(View.GONE, list.binding.tvNoData.visibility)
        clickRow(list.binding.recyclerview1, "Priya Sharma")
        val detail = launch<EmpDetailsActivity>(nextStarted(list))
        // The detail is closed with result code 123, the code the expense and EOD screens also
        // set. The refused reload that follows must leave the list showing no data.
        detail.setResult(123)
        detail.finish()
        refuseRequests()
        returnResult(list, detail)
        waitUntil { list.binding.tvNoData.visibility == View.VISIBLE }
    }
}
