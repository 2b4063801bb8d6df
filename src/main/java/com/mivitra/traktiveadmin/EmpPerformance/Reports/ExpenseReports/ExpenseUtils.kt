/*
 * Builds a legacy .xls spreadsheet of expense records with Apache POI, writes it to the app's
 * external files directory, and then helps share it. exportDataIntoWorkbook checks the storage
 * state, creates a new workbook, styles and fills a header row, adds one row per record, and saves
 * the file, returning whether the save succeeded. The workbook, sheet, header style and current
 * cell are companion-object fields shared by the private steps, so those steps only work in the
 * order export calls them, and each export replaces the previous workbook. Sharing is a separate
 * two-step path: initiateSharing gets a Uri for the file named EXCEL_FILE_NAME, and
 * launchShareFileIntent offers that Uri to other apps.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.ExpenseReports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.core.app.ShareCompat

import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
import com.mivitra.traktiveadmin.FileShareUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class ExpenseUtils {
    companion object {
        val TAG = "tag"
        val EXCEL_FILE_NAME = "ExpensesSheet.xls"
        private val EXCEL_SHEET_NAME = "ExpensesSheet"
        /**
         * Only assigned inside exportDataIntoWorkbook; the private helpers read it, so calling
         * them before an export would throw UninitializedPropertyAccessException.
         */
        private lateinit var workbook: HSSFWorkbook
        private var headerCellStyle: HSSFCellStyle? = null
        private var sheet: HSSFSheet? = null
        private var cell: HSSFCell? = null

        /**
         * Returns false without writing anything unless storage is mounted read-write; otherwise
         * it returns the save result. An empty list still produces a file with only the header
         * row.
         */
        fun exportDataIntoWorkbook(context: Context, fileName: String, excelListAttendance:List<ModelExpenses> ): Boolean {
            // check if available and not read only
            return if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                Log.e(TAG, "Storage not available or read only")
                false
            } else {
                workbook = HSSFWorkbook()   /*create work book*/
                setHeaderCellStyle()        /*prepare style*/
                sheet = workbook.createSheet(EXCEL_SHEET_NAME)  /*create excel sheet*/
                // POI measures column width in 1/256ths of a character, so 15 * 400 = 6000 gives
                // each of the seven columns about 23 characters.
                sheet!!.setColumnWidth(0, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(1, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(2, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(3, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(4, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(5, (15 * 400).toShort().toInt())
                sheet!!.setColumnWidth(6, (15 * 400).toShort().toInt())
                setHeaderRow()               /*set values in header*/
                fillDataIntoExcel(excelListAttendance)   /*add data to excel*/
                storeExcelInStorage(context, fileName)  /*store data in storage*/
            }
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
            // A POI cell style belongs to the workbook that created it, which is why the style is
            // rebuilt after each new workbook rather than kept between exports.
            headerCellStyle = workbook.createCellStyle()
            headerCellStyle!!.fillForegroundColor = 49.toShort()
            headerCellStyle!!.fillPattern = 1.toShort()   /*1 = solid fill*/
            headerCellStyle!!.alignment = 2.toShort()     /*2 = centred*/
        }


        private fun setHeaderRow() {
            // Row 0 holds the headers and data rows start at row 1, so these seven column
            // positions must stay in step with those used in fillDataIntoExcel.
            val headerRow:HSSFRow = sheet!!.createRow(0)
            cell = headerRow.createCell(0)
            cell!!.setCellValue("Category")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(1)
            cell!!.setCellValue("Expense Date")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(2)
            cell!!.setCellValue("Amount(in Rs.)")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(3)
            cell!!.setCellValue("Note")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(4)
            cell!!.setCellValue("Employee name")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(5)
            cell!!.setCellValue("Status")
            cell!!.cellStyle = headerCellStyle
            cell = headerRow.createCell(6)
            cell!!.setCellValue("Created by user type")
            cell!!.cellStyle = headerCellStyle
        }

        private fun fillDataIntoExcel(dataList:List<ModelExpenses>) {

            for (i in 0 until dataList.size) {
                // The +1 offset keeps data below the header; for example, the record at index 0
                // goes to row 1 and index 4 goes to row 5.
                val dataRow:HSSFRow = sheet!!.createRow(i + 1)
                cell = dataRow.createCell(0)
                cell!!.setCellValue(dataList[i].category)
                cell = dataRow.createCell(1)
                cell!!.setCellValue(dataList[i].exp_date)
                cell = dataRow.createCell(2)
                cell!!.setCellValue(dataList[i].amount)
                cell = dataRow.createCell(3)
                cell!!.setCellValue(dataList[i].note)
                cell = dataRow.createCell(4)
                cell!!.setCellValue(dataList[i].emp_name)
                cell = dataRow.createCell(5)
                cell!!.setCellValue(dataList[i].status)
                cell = dataRow.createCell(6)
                cell!!.setCellValue(dataList[i].user_type)
            }
        }

        private fun storeExcelInStorage(context:Context, fileName:String): Boolean {
            var isSuccess = false
            // Writes into the app-specific external files directory, and an existing file with the
            // same name is overwritten.
            val file = File(context.getExternalFilesDir(null), fileName)
            var fileOutputStream: FileOutputStream? = null
            // Any exception is logged and leaves isSuccess false; the finally block closes the
            // stream only if it was opened.
            try {
                fileOutputStream = FileOutputStream(file)
                workbook.write(fileOutputStream)
                // This is logged at error level even though it marks a successful write.
                Log.e(TAG, "Writing file$file")
                isSuccess = true
            } catch (e: IOException) {
                Log.e(TAG, "Error writing Exception: ", e)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to save file due to Exception: ", e)
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isSuccess
        }

        /**
         * Always looks up EXCEL_FILE_NAME, so it finds the exported file only when export was
         * given that same name. The result may be null, as the return type allows.
         */
        fun initiateSharing(context: Context):Uri?{
            return FileShareUtils.accessFile(context, EXCEL_FILE_NAME)
        }

        fun launchShareFileIntent(uri: Uri,context:Activity){
            // The chooser offers the file under the .xls MIME type. The read-permission flag lets
            // the chosen app open the content Uri without broader storage access.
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
