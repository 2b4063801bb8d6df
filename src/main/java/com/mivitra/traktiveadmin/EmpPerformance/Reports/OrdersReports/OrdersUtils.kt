/*
 * Builds an Excel (.xls) report of orders with Apache POI's HSSF classes, saves it in the app's
 * external files directory and offers it to other apps through a share chooser.
 * exportDataIntoWorkbook drives the whole export: it checks storage, creates a fresh workbook,
 * header style and sheet, sizes the nine columns, writes the header row, then one row per order,
 * and finally writes the file. The workbook, sheet, style and cell live in the companion object
 * and are shared by every call, so two exports must not run at the same time. Sharing is a
 * separate two-step path: initiateSharing turns the file named EXCEL_FILE_NAME into a Uri, and
 * launchShareFileIntent opens the chooser for it.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.OrdersReports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.core.app.ShareCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.FileShareUtils
import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.CellStyle

class OrdersUtils {
    companion object{

        val TAG = "tag"

        val EXCEL_FILE_NAME = "OrdersSheet.xls"
        private val EXCEL_SHEET_NAME = "OrdersSheet"

        /**
         * Assigned only at the start of exportDataIntoWorkbook; the private helpers that read it
         * run after that assignment.
         */
        private lateinit var workbook: HSSFWorkbook
        private var headerCellStyle: HSSFCellStyle? = null
        private var sheet: HSSFSheet? = null
        /**
         * Scratch reference, pointed at each new cell in turn while rows are filled.
         */
        private var cell: HSSFCell? = null

        /**
         * Returns false without creating a workbook when storage is not mounted for writing.
         * Otherwise it returns whether the file was written. Each order in excelListAttendance
         * becomes one row under the header.
         */
        fun exportDataIntoWorkbook(
            context: Context,
            fileName: String,
            excelListAttendance: List<ModelOrder>,
            ordersNum: String
        ): Boolean {

            // A read-only mount already fails the first check, so the second check only adds a
            // separate reason to the same outcome.
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                Log.e(TAG, "Storage not available or read only")
                return false
            }

            // A new workbook on every call drops whatever the previous export built.
            workbook = HSSFWorkbook()
            // The style belongs to this workbook, so it must be created after the workbook and
            // before setHeaderRow applies it.
            setHeaderCellStyle()
            sheet = workbook.createSheet(EXCEL_SHEET_NAME)

            // POI measures width in 1/256 of a character, so 15 * 400 = 6000 units is about 23
            // characters for each of columns 0 to 8.
            sheet!!.setColumnWidth(0, (15 * 400).toInt())
            sheet!!.setColumnWidth(1, (15 * 400).toInt())
            sheet!!.setColumnWidth(2, (15 * 400).toInt())
            sheet!!.setColumnWidth(3, (15 * 400).toInt())
            sheet!!.setColumnWidth(4, (15 * 400).toInt())
            sheet!!.setColumnWidth(5, (15 * 400).toInt())
            sheet!!.setColumnWidth(6, (15 * 400).toInt())
            sheet!!.setColumnWidth(7, (15 * 400).toInt())
            sheet!!.setColumnWidth(8, (15 * 400).toInt())

            setHeaderRow()
            fillDataIntoExcel(excelListAttendance, ordersNum)

            return storeExcelInStorage(context, fileName)

        }

        private fun isExternalStorageReadOnly(): Boolean {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
        }

        private fun isExternalStorageAvailable(): Boolean {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == extStorageState
        }


        private fun setHeaderCellStyle() {
            headerCellStyle = workbook.createCellStyle()
            // Palette index of the header fill colour
            headerCellStyle!!.fillForegroundColor = 49.toShort()
            // The solid pattern makes the foreground colour show as the cell background.
            headerCellStyle!!.fillPattern = CellStyle.SOLID_FOREGROUND
            headerCellStyle!!.alignment = CellStyle.ALIGN_CENTER
        }

        /**
         * Row 0 holds the titles. Their column order must match the order in which
         * fillDataIntoExcel writes each field.
         */
        private fun setHeaderRow() {
            var row = sheet!!.createRow(0)

            cell = row.createCell(0)
            cell!!.setCellValue("Party Name")
            cell!!.cellStyle = headerCellStyle
            
            cell = row.createCell(1)
            cell!!.setCellValue("Order Date")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(2)
            cell!!.setCellValue("Subtotal")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(3)
            cell!!.setCellValue("Status")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(4)
            cell!!.setCellValue("Employee name")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(5)
            cell!!.setCellValue("Created by user type")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(6)
            cell!!.setCellValue("Products")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(7)
            cell!!.setCellValue("Quantity")
            cell!!.cellStyle = headerCellStyle

            cell = row.createCell(8)
            cell!!.setCellValue("Price")
            cell!!.cellStyle = headerCellStyle
        }

        private fun fillDataIntoExcel(
            dataList: List<ModelOrder>,
            ordersNum: String
        ) {

            // Data starts at row 1 because row 0 is the header, so three orders fill rows 1 to 3.
            for (count in 0 until dataList.size) {
                val row = sheet!!.createRow(count + 1)

                cell = row.createCell(0)
                cell!!.setCellValue(dataList[count].party_name)

                cell = row.createCell(1)
                cell!!.setCellValue(dataList[count].order_date)

                cell = row.createCell(2)
                cell!!.setCellValue(dataList[count].subtotal)

                cell = row.createCell(3)
                cell!!.setCellValue(dataList[count].status)

                cell = row.createCell(4)
                cell!!.setCellValue(dataList[count].emp_name)

                cell = row.createCell(5)
                cell!!.setCellValue(dataList[count].user_type)

                // Each order's products field holds a JSON array, which is parsed into
                // ModelSelectedProduct objects for that row.
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the element type of the List, so Gson can
                // build ModelSelectedProduct objects.
                val selProdType = object : TypeToken<List<ModelSelectedProduct>>() {}.type
                val selProdData = gson.fromJson<List<ModelSelectedProduct>>(dataList[count].products, selProdType)

                val selProductNameList = ArrayList<String>()
                val selProductQuantityList = ArrayList<String>()
                val selProductSubtotalList = ArrayList<String>()
                val selProductPriceList = ArrayList<String>()

                for (x in selProdData.indices) {
                    selProductNameList.add(selProdData[x].name)
                    selProductQuantityList.add(selProdData[x].quantity)
                    selProductSubtotalList.add(selProdData[x].subtotal)
                    selProductPriceList.add(selProdData[x].price)

                }

                // Each product's values sit at the same position in every list. For example,
                // products A (quantity 2, price 10) and B (quantity 1, price 5) give "A,B", "2,1"
                // and "10,5".
                val finalSelProdName: String = selProductNameList.joinToString(",")
                val finalSelProdQuantity: String = selProductQuantityList.joinToString(",")
                val finalSelProdSubtotal: String = selProductSubtotalList.joinToString(",")
                val finalSelProdPrice: String = selProductPriceList.joinToString(",")

                cell = row.createCell(6)
                cell!!.setCellValue(finalSelProdName)

                cell = row.createCell(7)
                cell!!.setCellValue(finalSelProdQuantity)

                cell = row.createCell(8)
                cell!!.setCellValue(finalSelProdPrice)
            }
        }

        /**
         * Writes into getExternalFilesDir(null) and replaces any file with the same name. The
         * result is true only when the workbook write finishes. Both IOException and any other
         * Exception are logged and give false.
         */
        private fun storeExcelInStorage(context: Context, fileName: String): Boolean {
            var isSuccess: Boolean
            val file = File(context.getExternalFilesDir(null), fileName)
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(file)
                workbook.write(fileOutputStream)
                Log.e(TAG, "Writing file$file")
                isSuccess = true
            } catch (e: IOException) {
                Log.e(TAG, "Error writing Exception: ", e)
                isSuccess = false
            } catch (e: Exception) {
                Log.e(TAG, "Failed to save file due to Exception: ", e)
                isSuccess = false
            } finally {
                try {
                    // A failure while closing is only printed and does not change the result that
                    // has already been set.
                    fileOutputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isSuccess
        }

        /**
         * Looks up the file by EXCEL_FILE_NAME, not by the fileName passed to
         * exportDataIntoWorkbook. It may return null, which the caller has to check before
         * sharing.
         */
        fun initiateSharing(context: Context): Uri?{
            return FileShareUtils.accessFile(context, EXCEL_FILE_NAME)
        }

        /**
         * Builds a chooser for the legacy Excel MIME type with the Uri as the stream. The
         * read-permission flag lets the app the user picks open the Uri.
         */
        fun launchShareFileIntent(uri: Uri, context: Activity){
            val shareIntent = ShareCompat.IntentBuilder.from(context)
                .setType("application/vnd.ms-excel")
                .setStream(uri)
                .setChooserTitle("Select application to share file")
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(shareIntent)
        }
    }

}
