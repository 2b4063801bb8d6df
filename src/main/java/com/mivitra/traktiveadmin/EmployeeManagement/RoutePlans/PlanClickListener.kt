/*
 * Callbacks for opening a plan by its id or removing a plan at a list position.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

interface PlanClickListener {
    public fun onItemClick(route_plan_id: String)
    public fun onItemRemoveClick(id : String,position:Int)
}
