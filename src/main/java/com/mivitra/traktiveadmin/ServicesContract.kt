/*
 * Declares the HTTP requests an admin client sends to a set of PHP scripts, as a Retrofit
 * interface. The scripts cover admins, companies, employees, parties, leads and follow-ups,
 * products, orders, returns, collections, expenses, leaves, attendance, visits, tasks, route
 * plans, locations and EOD records. Every method is a POST, and its first argument, action, tells
 * the target script what to do. Every value travels as a URL query parameter, except the password
 * in the two employee create and edit calls. Each method returns an unexecuted Call<ResponseBody>,
 * so callers run it and parse the raw body themselves. No state is held here: the base URL and
 * HTTP client belong to the Retrofit instance that creates Service.
 */
package com.mivitra.traktiveadmin

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query


/**
 * ServicesContract has no members of its own and only serves as a namespace for Service, so
 * Retrofit's create is given ServicesContract.Service::class.java, never this class.
 */
class ServicesContract {

    interface Service {

        /**
         * Creates an admin through admin.php from thirteen query values. The picture is referenced
         * by profile_pic_url and randomProfilePicCode rather than uploaded, since no method here
         * carries a multipart part. device_info, device_id and firebase_id are the same three
         * device values LoginUserApi sends. A non-2xx status does not throw; the caller has to
         * check isSuccessful and then read either body or errorBody.
         */
        @POST("admin.php")
        fun InsertUserApi(
                @Query("action") action: String,
                @Query("admin_name") admin_name: String,
                @Query("profile_pic_url") profile_pic_url: String,
                @Query("code") code: String,
                @Query("email") email: String,
                @Query("mobile") mobile: String,
                @Query("address") address: String,
                @Query("randomProfilePicCode") randomProfilePicCode: String,
                @Query("firebase_id") firebase_id: String,
                @Query("device_info") device_info: String,
                @Query("device_id") device_id: String,
                @Query("country_code") country_code: String,
                @Query("designation") designation: String

        ): Call<ResponseBody>


        /**
         * Sends company details to company.php without any company_id or company_code, so the
         * request itself names no code for the new company; UpdateCompanyApi, by contrast, takes
         * both.
         */
        @POST("company.php")
        fun InsertCompanyApi(
                @Query("action") action: String,
                @Query("company_name") company_name: String,
                @Query("email") email: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("address") address: String,
                @Query("gst_no") gst_no: String

        ): Call<ResponseBody>

        /**
         * Looks a company up by company_code alone, with the operation chosen by action.
         */
        @POST("company.php")
        fun getCompanyData(
                @Query("action") action: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>

        /**
         * Pages through a company's employees; pageNo is a String, so the caller converts the page
         * number, e.g. page 2 goes out as pageNo=2.
         */
        @POST("employee.php")
        fun getEmpList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("employee.php")
        fun createEmpApi(
                @Query("action") action: String,
                @Query("username") username: String,
                @Field("password") password: String,
                @Query("emp_status") emp_status: String,
                @Query("emp_name") emp_name: String,
                @Query("profile_pic_url") profile_pic_url: String,
                @Query("randomProfilePicCode") randomProfilePicCode: String,
                @Query("code") code: String,
                @Query("firebase_id") firebase_id: String,
                @Query("email") email: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("address") address: String,
                @Query("designation") designation: String,
                @Query("locations") locations: String,
                @Query("emp_rights") emp_rights: String,
                @Query("device_info") device_info: String,
                @Query("device_id") device_id: String,
                @Query("admin_id") admin_id: String,
                @Query("company_code") company_code: String,
                @Query("company_name") company_name: String,
                @Query("parties") parties: String
        ): Call<ResponseBody>

        /**
         * Takes the same parameter set as createPartyApi, in the same order, plus a trailing
         * emp_id, but posts to leads.php rather than parties.php. latitude and longitude are
         * Strings, so a coordinate such as 12.97 is sent exactly as the caller formatted it.
         */
        @POST("leads.php")
        fun convertLeadToParty(
                @Query("action") action: String,
                @Query("party_name") party_name: String,
                @Query("code") party_code: String,
                @Query("mobile") party_mobile: String,
                @Query("email") party_email: String,
                @Query("contact_person") contact_person: String,
                @Query("latitude") lat: String,
                @Query("longitude") lng: String,
                @Query("address") address: String,
                @Query("pincode") party_pincode: String,
                @Query("gst_no") party_gst: String,
                @Query("business_type") business_type: String,
                @Query("route_location") route_location: String,
                @Query("party_image") profilePicUrl: String,
                @Query("randomPicCode") randomPicCode: String,
                @Query("admin_id") admin_id: String,
                @Query("admin_name") admin_name: String,
                @Query("country_code") country_code: String,
                @Query("company_code") company_code: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Several Kotlin names differ from their wire names: party_code is sent as code,
         * party_mobile as mobile, party_email as email, lat and lng as latitude and longitude,
         * party_pincode as pincode, party_gst as gst_no and profilePicUrl as party_image.
         */
        @POST("parties.php")
        fun createPartyApi(
                @Query("action") action: String,
                @Query("party_name") party_name: String,
                @Query("code") party_code: String,
                @Query("mobile") party_mobile: String,
                @Query("email") party_email: String,
                @Query("contact_person") contact_person: String,
                @Query("latitude") lat: String,
                @Query("longitude") lng: String,
                @Query("address") address: String,
                @Query("pincode") party_pincode: String,
                @Query("gst_no") party_gst: String,
                @Query("business_type") business_type: String,
                @Query("route_location") route_location: String,
                @Query("party_image") profilePicUrl: String,
                @Query("randomPicCode") randomPicCode: String,
                @Query("admin_id") admin_id: String,
                @Query("admin_name") admin_name: String,
                @Query("country_code") country_code: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>

        /**
         * Identifies the party by party_id and adds status. Unlike createPartyApi, it sends no
         * randomPicCode, admin_id, admin_name or company_code, so this call changes the picture
         * only through the party_image value.
         */
        @POST("parties.php")
        fun updatePartyApi(
                @Query("action") action: String,
                @Query("party_name") party_name: String,
                @Query("code") party_code: String,
                @Query("mobile") party_mobile: String,
                @Query("email") party_email: String,
                @Query("contact_person") contact_person: String,
                @Query("latitude") lat: String,
                @Query("longitude") lng: String,
                @Query("address") address: String,
                @Query("pincode") party_pincode: String,
                @Query("gst_no") party_gst: String,
                @Query("business_type") business_type: String,
                @Query("route_location") route_location: String,
                @Query("party_image") profilePicUrl: String,
                @Query("party_id") party_id: String,
                @Query("country_code") country_code: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("employee.php")
        fun editEmpApi(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("username") username: String,
                @Field("password") password: String,
                @Query("emp_status") emp_status: String,
                @Query("emp_name") emp_name: String,
                @Query("profile_pic_url") profile_pic_url: String,
                @Query("code") code: String,
                @Query("email") email: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("address") address: String,
                @Query("designation") designation: String,
                @Query("locations") locations: String,
                @Query("emp_rights") emp_rights: String,
                @Query("parties") parties: String
        ): Call<ResponseBody>

        /**
         * Has the same parameter shape as deleteParty; only the action value distinguishes a read
         * from a delete on parties.php.
         */
        @POST("parties.php")
        fun getPartyDetails(
                @Query("action") action: String,
                @Query("party_id") party_id: String
        ): Call<ResponseBody>

        /**
         * Sends the same action plus party_id pair as getPartyDetails, so passing the wrong action
         * string would turn a read into a delete.
         */
        @POST("parties.php")
        fun deleteParty(
                @Query("action") action: String,
                @Query("party_id") party_id: String
        ): Call<ResponseBody>

        /**
         * getEmpDetails, getEmpParties and deleteEmp all post action and emp_id to employee.php,
         * so the action value is the only part of the request that tells the three apart.
         */
        @POST("employee.php")
        fun getEmpDetails(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Sends the same two parameters as getEmpDetails; only action selects the employee's
         * parties instead of the employee record.
         */
        @POST("employee.php")
        fun getEmpParties(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Has a request shape identical to getEmpDetails, so the action string alone separates the
         * delete from the read.
         */
        @POST("employee.php")
        fun deleteEmp(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Sends parties as one String under the same name that createEmpApi and editEmpApi use, so
         * callers should build it the same way.
         */
        @POST("employee.php")
        fun updateEmpParties(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("parties") parties: String
        ): Call<ResponseBody>

        /**
         * Pages admins by company_code, with pageNo passed as text the same way as in getEmpList.
         */
        @POST("admin.php")
        fun getAdminList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Looks the admin up by the pair of email and company_code, not by admin_id.
         */
        @POST("admin.php")
        fun getAdminProfile(
                @Query("action") action: String,
                @Query("email") email: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>


        /**
         * Carries both company_id and company_code along with the editable company fields, so the
         * caller must know both keys.
         */
        @POST("company.php")
        fun UpdateCompanyApi(
                @Query("action") action: String,
                @Query("company_id") company_id: String,
                @Query("company_name") company_name: String,
                @Query("email") email: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("address") address: String,
                @Query("gst_no") gst_no: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>

        /**
         * Posts to admin.php rather than company.php and keys the row by email, sending the
         * company name and code with it.
         */
        @POST("admin.php")
        fun UpdateAdminCompanyApi(
                @Query("action") action: String,
                @Query("company_name") company_name: String,
                @Query("company_code") company_code: String,
                @Query("email") email: String
        ): Call<ResponseBody>

        /**
         * Takes the same ten parameters in the same order as updateAdminProfileApi, minus its
         * trailing admin_status.
         */
        @POST("admin.php")
        fun updateAdminApi(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("email") email: String,
                @Query("admin_name") admin_name: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("code") code: String,
                @Query("address") address: String,
                @Query("profile_pic_url") profile_pic_url: String,
                @Query("designation") designation: String
        ): Call<ResponseBody>

        /**
         * Identical to updateAdminApi except for admin_status, which is appended last, so
         * switching a call between the two means adding or removing only that final argument.
         */
        @POST("admin.php")
        fun updateAdminProfileApi(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("email") email: String,
                @Query("admin_name") admin_name: String,
                @Query("mobile") mobile: String,
                @Query("country_code") country_code: String,
                @Query("code") code: String,
                @Query("address") address: String,
                @Query("profile_pic_url") profile_pic_url: String,
                @Query("designation") designation: String,
                @Query("admin_status") admin_status: String
        ): Call<ResponseBody>

        /**
         * Sends email together with device_info, device_id and firebase_id, the same device values
         * InsertUserApi sends on registration.
         */
        @POST("admin.php")
        fun LoginUserApi(
                @Query("action") action: String,
                @Query("email") email: String,
                @Query("device_info") device_info: String,
                @Query("device_id") device_id: String,
                @Query("firebase_id") firebase_id: String
        ): Call<ResponseBody>

        /**
         * Fetches admin dashboard figures scoped by company_code only.
         */
        @POST("admin.php")
        fun getDashboardNumbersAdmin(
                @Query("action") action: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>

        /**
         * Reads a single lead by lead_id from leads.php.
         */
        @POST("leads.php")
        fun getLeadDetails(
                @Query("action") action: String,
                @Query("lead_id") lead_id: String
        ): Call<ResponseBody>

        /**
         * Reads one follow-up by follow_up_id; follow-ups live in lead_followups.php, not
         * leads.php.
         */
        @POST("lead_followups.php")
        fun getFollowUpDetails(
                @Query("action") action: String,
                @Query("follow_up_id") follow_up_id: String
        ): Call<ResponseBody>

        /**
         * getLeadList and getfollowupList take the same four parameters in the same order and
         * differ only in the script they post to.
         */
        @POST("leads.php")
        fun getLeadList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Pages follow-ups by emp_id and company_code, using the same argument order as
         * getLeadList.
         */
        @POST("lead_followups.php")
        fun getfollowupList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getLeadDetails; action alone makes it a delete.
         */
        @POST("leads.php")
        fun deleteLead(
                @Query("action") action: String,
                @Query("lead_id") lead_id: String
        ): Call<ResponseBody>

        /**
         * Mirrors getFollowUpDetails, and only the action value distinguishes the delete.
         */
        @POST("lead_followups.php")
        fun deleteFollowUp(
                @Query("action") action: String,
                @Query("follow_up_id") follow_up_id: String
        ): Call<ResponseBody>

        /**
         * The request carries only the action parameter.
         */
        @POST("admin.php")
        fun getUserDetails(
                @Query("action") action: String
        ): Call<ResponseBody>

        /**
         * The request carries only the action parameter.
         */
        @POST("admin.php")
        fun updateUserApi(
                @Query("action") action: String

        ): Call<ResponseBody>

        /**
         * Removes an admin identified by admin_id through admin.php.
         */
        @POST("admin.php")
        fun deleteAdmin(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String
        ): Call<ResponseBody>

        /**
         * Reads a product by product_id from products.php.
         */
        @POST("products.php")
        fun getProductDetails(
                @Query("action") action: String,
                @Query("product_id") product_id: String
        ): Call<ResponseBody>

        /**
         * Pages EOD records for one emp_id within a company_code.
         */
        @POST("eod.php")
        fun getEodList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads one EOD record by eod_id.
         */
        @POST("eod.php")
        fun getEodDetails(
                @Query("action") action: String,
                @Query("eod_id") eod_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getEodDetails; action alone marks it as a delete.
         */
        @POST("eod.php")
        fun deleteEod(
                @Query("action") action: String,
                @Query("eod_id") eod_id: String
        ): Call<ResponseBody>

        /**
         * Pages a company's products with no employee or admin filter.
         */
        @POST("products.php")
        fun getproductList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Compared with createProductApi, this adds product_id and status and drops randomPicCode,
         * admin_id, admin_name and company_code. price and min_rate are Strings, so a value such
         * as 99.50 is sent exactly as the caller formats it.
         */
        @POST("products.php")
        fun updateProductApi(
                @Query("action") action: String,
                @Query("product_id") product_id: String,
                @Query("name") name: String,
                @Query("product_image") product_image: String,
                @Query("product_code") product_code: String,
                @Query("price") price: String,
                @Query("brand_name") brand_name: String,
                @Query("category") category: String,
                @Query("packsize") packsize: String,
                @Query("min_rate") min_rate: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * Only action is sent to admin.php for this route call.
         */
        @POST("admin.php")
        fun createRouteApi(
                @Query("action") action: String
        ): Call<ResponseBody>

        /**
         * Only action is sent, just as in createRouteApi.
         */
        @POST("admin.php")
        fun updateRouteApi(
                @Query("action") action: String
        ): Call<ResponseBody>

        /**
         * Only action is sent, with nothing naming which route is affected.
         */
        @POST("admin.php")
        fun deleteRoute(
                @Query("action") action: String
        ): Call<ResponseBody>

        @POST("admin.php")
        fun getRoutesList(
                @Query("action") action: String,
                companyId: String
        ): Call<ResponseBody>

        /**
         * Records a collection together with the caller-supplied user_type and status. The image
         * is referenced by value plus randomPicCode rather than uploaded.
         */
        @POST("collections.php")
        fun createCollectionApi(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("amount") amount: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("date") date: String,
                @Query("mode") mode: String,
                @Query("note") note: String,
                @Query("image") image: String,
                @Query("randomPicCode") randomPicCode: String,
                @Query("user_type") user_type: String,
                @Query("status") status: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>

        /**
         * Keyed by collection_id, this call passes status before user_type, the reverse of
         * createCollectionApi's order, so the two calls cannot share one positional argument list.
         */
        @POST("collections.php")
        fun updateCollectionApi(
                @Query("action") action: String,
                @Query("collection_id") collection_id: String,
                @Query("amount") amount: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("date") date: String,
                @Query("mode") mode: String,
                @Query("note") note: String,
                @Query("image") image: String,
                @Query("status") status: String,
                @Query("user_type") user_type: String,
                @Query("emp_name") emp_name: String,
                @Query("admin_id") admin_id: String

        ): Call<ResponseBody>

        /**
         * Reads a single collection by collection_id.
         */
        @POST("collections.php")
        fun getCollectionDetails(
                @Query("action") action: String,
                @Query("collection_id") collection_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getCollectionDetails; action decides the delete.
         */
        @POST("collections.php")
        fun deleteCollection(
                @Query("action") action: String,
                @Query("collection_id") collection_id: String
        ): Call<ResponseBody>

        /**
         * Filters by company_code and user_type rather than by emp_id, and pages with pageNo.
         */
        @POST("collections.php")
        fun getCollectionsList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("user_type") user_type: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Stores a named location with its coordinates as text, tied to both an admin and a
         * company_code, through admin.php.
         */
        @POST("admin.php")
        fun createLocationApi(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("admin_name") admin_name: String,
                @Query("location") location: String,
                @Query("latitude") latitude: String,
                @Query("longitude") longitude: String,
                @Query("company_code") company_code: String

        ): Call<ResponseBody>

        /**
         * Keyed by loc_id, this call sends only the location text and coordinates and cannot
         * change its owner.
         */
        @POST("admin.php")
        fun editLocationApi(
                @Query("action") action: String,
                @Query("loc_id") loc_id: String,
                @Query("location") location: String,
                @Query("latitude") latitude: String,
                @Query("longitude") longitude: String
        ): Call<ResponseBody>

        /**
         * Lists locations by admin_id alone, even though createLocationApi also records a
         * company_code.
         */
        @POST("admin.php")
        fun getLocationList(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String
        ): Call<ResponseBody>

        /**
         * Only action is sent for this location update.
         */
        @POST("admin.php")
        fun updateLocationApi(
                @Query("action") action: String

        ): Call<ResponseBody>

        /**
         * Deletes a location by loc_id, the same key editLocationApi uses.
         */
        @POST("admin.php")
        fun deleteLocation(
                @Query("action") action: String,
                @Query("loc_id") loc_id: String
        ): Call<ResponseBody>


        /**
         * Fetches one employee's location entries for a company, with no pageNo, so it returns
         * whatever amount the script sends back in a single response.
         */
        @POST("emp_location.php")
        fun getEmpLocList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String
        ): Call<ResponseBody>


        /**
         * Pages all orders of a company.
         */
        @POST("orders.php")
        fun getOrdersList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Same as getOrdersList but with emp_id inserted between company_code and pageNo, so calls
         * written against one method must be reordered to use the other.
         */
        @POST("orders.php")
        fun getEmpOrdersList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("emp_id") emp_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * products is a single String, so the caller must serialize the whole item list into one
         * query value. subtotal and discount are sent as separate strings for the server to
         * combine. Since every value sits in the URL, a large product list makes the URL grow with
         * it.
         */
        @POST("orders.php")
        fun createOrderApi(
                @Query("action") action: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("order_date") order_date: String,
                @Query("products") products: String,
                @Query("subtotal") subtotal: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("admin_id") admin_id: String,
                @Query("user_type") user_type: String,
                @Query("status") status: String,
                @Query("company_code") company_code: String,
                @Query("discount") discount: String,
                @Query("party_mobile") party_mobile: String

        ): Call<ResponseBody>

        /**
         * Keyed by order_id, this call keeps discount and party_mobile but sends no emp_id or
         * company_code. Its middle order is status, admin_id, user_type, emp_name.
         */
        @POST("orders.php")
        fun updateOrderApi(
                @Query("action") action: String,
                @Query("order_id") order_id: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("order_date") order_date: String,
                @Query("products") products: String,
                @Query("subtotal") subtotal: String,
                @Query("status") status: String,
                @Query("admin_id") admin_id: String,
                @Query("user_type") user_type: String,
                @Query("emp_name") emp_name: String,
                @Query("discount") discount: String,
                @Query("party_mobile") party_mobile: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getOrderDetails; action alone makes it a delete.
         */
        @POST("orders.php")
        fun deleteOrder(
                @Query("action") action: String,
                @Query("order_id") order_id: String
        ): Call<ResponseBody>

        /**
         * Reads a single order by order_id.
         */
        @POST("orders.php")
        fun getOrderDetails(
                @Query("action") action: String,
                @Query("order_id") order_id: String
        ): Call<ResponseBody>

        /**
         * Pages a company's returns; unlike orders, there is no per-employee variant.
         */
        @POST("returns.php")
        fun getReturnsList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Matches createOrderApi parameter for parameter, with return_date in place of order_date,
         * and without discount or party_mobile.
         */
        @POST("returns.php")
        fun createReturnApi(
                @Query("action") action: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("return_date") return_date: String,
                @Query("products") products: String,
                @Query("subtotal") subtotal: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("admin_id") admin_id: String,
                @Query("user_type") user_type: String,
                @Query("status") status: String,
                @Query("company_code") company_code: String

        ): Call<ResponseBody>

        /**
         * The tail order here is user_type, admin_id, emp_name, status, which differs from
         * updateOrderApi's status, admin_id, user_type, emp_name; code copied between the two
         * compiles but sends values under the wrong names.
         */
        @POST("returns.php")
        fun updateReturnApi(
                @Query("action") action: String,
                @Query("return_id") return_id: String,
                @Query("party_id") party_id: String,
                @Query("party_name") party_name: String,
                @Query("return_date") return_date: String,
                @Query("products") products: String,
                @Query("subtotal") subtotal: String,
                @Query("user_type") user_type: String,
                @Query("admin_id") admin_id: String,
                @Query("emp_name") emp_name: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * Reads a single return by return_id.
         */
        @POST("returns.php")
        fun getReturnDetails(
                @Query("action") action: String,
                @Query("return_id") return_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getReturnDetails, with action deciding the delete.
         */
        @POST("returns.php")
        fun deleteReturn(
                @Query("action") action: String,
                @Query("return_id") return_id: String
        ): Call<ResponseBody>

        /**
         * Deletes a product by product_id, the same key getProductDetails uses.
         */
        @POST("products.php")
        fun deleteProduct(
                @Query("action") action: String,
                @Query("product_id") product_id: String
        ): Call<ResponseBody>


        /**
         * Reads a single leave by leave_id.
         */
        @POST("leaves.php")
        fun getLeaveDetails(
                @Query("action") action: String,
                @Query("leave_id") leave_id: String
        ): Call<ResponseBody>

        /**
         * Pages leaves filtered by company_code and emp_id.
         */
        @POST("leaves.php")
        fun getLeavesList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("emp_id") emp_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getLeaveDetails; action decides the delete.
         */
        @POST("leaves.php")
        fun deleteLeave(
                @Query("action") action: String,
                @Query("leave_id") leave_id: String
        ): Call<ResponseBody>

        /**
         * Pages one employee's route plans, using the emp_id-then-company_code order of
         * getLeadList.
         */
        @POST("route_plans.php")
        fun getRoutePlansList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads one route plan by route_plan_id.
         */
        @POST("route_plans.php")
        fun getRoutePlanDetails(
                @Query("action") action: String,
                @Query("route_plan_id") route_plan_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getRoutePlanDetails, with action selecting the delete.
         */
        @POST("route_plans.php")
        fun deleteRoutePlan(
                @Query("action") action: String,
                @Query("route_plan_id") route_plan_id: String
        ): Call<ResponseBody>

        /**
         * Filters tasks by admin_id and emp_id instead of company_code.
         */
        @POST("tasks.php")
        fun getTaskList(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("emp_id") emp_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads a single task by task_id.
         */
        @POST("tasks.php")
        fun getTaskDetails(
                @Query("action") action: String,
                @Query("task_id") task_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getTaskDetails; action decides the delete.
         */
        @POST("tasks.php")
        fun deleteTask(
                @Query("action") action: String,
                @Query("task_id") task_id: String
        ): Call<ResponseBody>

        /**
         * Sends whatever status string the caller passes, so this same call can set a task to any
         * status value, not only a done state.
         */
        @POST("tasks.php")
        fun markTaskasDone(
                @Query("action") action: String,
                @Query("task_id") task_id: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * Identifies the task by task_id and names the party only by party_name, with no party id
         * in the request.
         */
        @POST("tasks.php")
        fun updateTaskApi(
                @Query("action") action: String,
                @Query("task_id") task_id: String,
                @Query("task_name") task_name: String,
                @Query("type") type: String,
                @Query("start_date") start_date: String,
                @Query("time") time: String,
                @Query("party_name") party_name: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * Sends the same task fields as updateTaskApi, plus admin_id and company_code, and without
         * task_id.
         */
        @POST("tasks.php")
        fun createTaskApi(
                @Query("action") action: String,
                @Query("task_name") task_name: String,
                @Query("type") type: String,
                @Query("start_date") start_date: String,
                @Query("time") time: String,
                @Query("party_name") party_name: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("admin_id") admin_id: String,
                @Query("company_code") company_code: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * The Kotlin parameter date is sent as exp_date. The receipt image is referenced by image
         * plus randomPicCode, and both employee and admin identities travel together with
         * user_type.
         */
        @POST("expenses.php")
        fun addExpenseApi(
                @Query("action") action: String,
                @Query("category") category: String,
                @Query("exp_date") date: String,
                @Query("amount") amount: String,
                @Query("note") note: String,
                @Query("emp_id") emp_id: String,
                @Query("emp_name") emp_name: String,
                @Query("admin_id") admin_id: String,
                @Query("admin_name") admin_name: String,
                @Query("status") status: String,
                @Query("company_code") company_code: String,
                @Query("user_type") user_type: String,
                @Query("image") image: String,
                @Query("randomPicCode") randomPicCode: String
        ): Call<ResponseBody>

        /**
         * Pages expenses for one emp_id within a company.
         */
        @POST("expenses.php")
        fun getExpensesList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("emp_id") emp_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Same script and shape as getExpensesList, but with admin_id in place of emp_id, so the
         * two are told apart by action and by which id name is sent.
         */
        @POST("expenses.php")
        fun getExpensesAdminList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("admin_id") admin_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads a single expense by expense_id.
         */
        @POST("expenses.php")
        fun getexpenseDetails(
                @Query("action") action: String,
                @Query("expense_id") expense_id: String
        ): Call<ResponseBody>

        /**
         * Keyed by expense_id, this call again maps date to exp_date; it carries no randomPicCode,
         * so image is sent as given.
         */
        @POST("expenses.php")
        fun updateExpenseApi(
                @Query("action") action: String,
                @Query("expense_id") expense_id: String,
                @Query("category") category: String,
                @Query("exp_date") date: String,
                @Query("amount") amount: String,
                @Query("note") note: String,
                @Query("status") status: String,
                @Query("admin_id") admin_id: String,
                @Query("emp_name") emp_name: String,
                @Query("user_type") user_type: String,
                @Query("image") image: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getexpenseDetails, with action deciding the delete.
         */
        @POST("expenses.php")
        fun deleteExpense(
                @Query("action") action: String,
                @Query("expense_id") expense_id: String
        ): Call<ResponseBody>

        /**
         * Sends the decision under leave_status, not the status name the other approval calls use.
         */
        @POST("leaves.php")
        fun approveRejectLeave(
                @Query("action") action: String,
                @Query("leave_id") leave_id: String,
                @Query("leave_status") leave_status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>


        /**
         * Argument order is id, status, emp_id, the same as the collection, expense, attendance
         * and order approval calls.
         */
        @POST("returns.php")
        fun approveOrRejectReturn(
                @Query("action") action: String,
                @Query("return_id") return_id: String,
                @Query("status") status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Follows the id, status, emp_id order of approveOrRejectReturn.
         */
        @POST("collections.php")
        fun approveOrRejectCollection(
                @Query("action") action: String,
                @Query("collection_id") collection_id: String,
                @Query("status") status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Sends the decision under follow_up_status rather than status.
         */
        @POST("lead_followups.php")
        fun approveOrRejectFollowUp(
                @Query("action") action: String,
                @Query("follow_up_id") follow_up_id: String,
                @Query("follow_up_status") follow_up_status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Takes status before eod_id, unlike the other approval calls, so arguments copied from
         * them would land status in eod_id.
         */
        @POST("eod.php")
        fun approveOrRejectEod(
                @Query("action") action: String,
                @Query("status") status: String,
                @Query("eod_id") eod_id: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Follows the id, status, emp_id order of the return, collection, attendance and order
         * approval calls.
         */
        @POST("expenses.php")
        fun approveOrRejectExp(
                @Query("action") action: String,
                @Query("expense_id") expense_id: String,
                @Query("status") status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Follows the id, status, emp_id order of the other attendance-independent approval calls
         * such as approveOrRejectOrder.
         */
        @POST("attendance.php")
        fun approveOrRejectAttendance(
                @Query("action") action: String,
                @Query("attendance_id") attendance_id: String,
                @Query("status") status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Follows the id, status, emp_id order of approveOrRejectReturn.
         */
        @POST("orders.php")
        fun approveOrRejectOrder(
                @Query("action") action: String,
                @Query("order_id") order_id: String,
                @Query("status") status: String,
                @Query("emp_id") emp_id: String
        ): Call<ResponseBody>

        /**
         * Puts emp_id before status, the reverse of most other approval calls, so status is the
         * last argument here.
         */
        @POST("route_plans.php")
        fun approveOrRejectRoutePlan(
                @Query("action") action: String,
                @Query("route_plan_id") route_plan_id: String,
                @Query("emp_id") emp_id: String,
                @Query("status") status: String
        ): Call<ResponseBody>

        /**
         * Pages parties by admin_id and company_code.
         */
        @POST("parties.php")
        fun getpartyList(
                @Query("action") action: String,
                @Query("admin_id") admin_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Creates a product with image reference, randomPicCode and admin identity; min_rate goes
         * last, so positional callers must keep it after company_code.
         */
        @POST("products.php")
        fun createProductApi(
                @Query("action") action: String,
                @Query("name") name: String,
                @Query("product_image") product_image: String,
                @Query("randomPicCode") randomPicCode: String,
                @Query("product_code") product_code: String,
                @Query("price") price: String,
                @Query("brand_name") brand_name: String,
                @Query("admin_id") admin_id: String,
                @Query("admin_name") admin_name: String,
                @Query("category") category: String,
                @Query("packsize") packsize: String,
                @Query("company_code") company_code: String,
                @Query("min_rate") min_rate: String
        ): Call<ResponseBody>

        /**
         * Pages attendance by company_code and emp_id.
         */
        @POST("attendance.php")
        fun getAttendanceList(
                @Query("action") action: String,
                @Query("company_code") company_code: String,
                @Query("emp_id") emp_id: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads a single attendance record by attendance_id.
         */
        @POST("attendance.php")
        fun getAttendanceDetails(
                @Query("action") action: String,
                @Query("attendance_id") attendance_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getAttendanceDetails; action decides the delete.
         */
        @POST("attendance.php")
        fun deleteAttendance(
                @Query("action") action: String,
                @Query("attendance_id") attendance_id: String
        ): Call<ResponseBody>

        /**
         * Pages one employee's visits within a company.
         */
        @POST("visits.php")
        fun getVisitsList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("company_code") company_code: String,
                @Query("pageNo") pageNo: String
        ): Call<ResponseBody>

        /**
         * Reads one visit by visit_id.
         */
        @POST("visits.php")
        fun getVisitDetail(
                @Query("action") action: String,
                @Query("visit_id") visit_id: String
        ): Call<ResponseBody>

        /**
         * Has the same shape as getVisitDetail, with action selecting the delete.
         */
        @POST("visits.php")
        fun deleteVisit(
                @Query("action") action: String,
                @Query("visit_id") visit_id: String
        ): Call<ResponseBody>

        /**
         * Bounds one employee's entries with created_on and to_date, both passed as strings, so
         * their date format is whatever the caller produces; the request has no company_code.
         */
        @POST("emp_location.php")
        fun getDistanceList(
                @Query("action") action: String,
                @Query("emp_id") emp_id: String,
                @Query("created_on") created_on: String,
                @Query("to_date") to_date: String
        ): Call<ResponseBody>

        /**
         * firebase_ids is one String, so several ids must already be joined by the caller.
         * Retrofit URL-encodes query values, so a msg such as "Meet at 5 & 6" has its spaces and
         * ampersand percent-encoded and cannot split off into another parameter.
         */
        @POST("admin.php")
        fun send_announcements(
                @Query("action") action: String,
                @Query("msg") msg: String,
                @Query("firebase_ids") firebase_ids: String
        ): Call<ResponseBody>

    }

}
