/*
 * Builds an .xls attendance spreadsheet with Apache POI, saves it in the app's external files
 * directory, and hands it to a share chooser. exportDataIntoWorkbook drives the steps in a fixed
 * order: it checks the storage state, creates a new workbook, builds the header style and the
 * sheet, writes the heading row and the data rows, and then writes the file. The workbook, sheet,
 * header style and current cell live in companion-object fields that these steps share, so the
 * style and sheet must exist before any row is written. Sharing is a separate two-step path:
 * initiateSharing gets a Uri and launchShareFileIntent opens a chooser for it.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.core.app.ShareCompat

import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance
import com.mivitra.traktiveadmin.FileShareUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class AttendanceUtils {
    companion object{
        val TAG = "tag"
        private val EXCEL_SHEET_NAME = "AttendanceSheet"
        /**
         * Holds the cell most recently created, and each cell write reassigns it, so after an
         * export it points at the last cell written.
         */
        private var cell: HSSFCell? = null
        /**
         * Reading this before exportDataIntoWorkbook has assigned it throws
         * UninitializedPropertyAccessException, so storeExcelInStorage and setHeaderCellStyle
         * depend on that method running first.
         */
        private lateinit var workbook: HSSFWorkbook
        private var headerCellStyle: HSSFCellStyle? = null
        private var sheet: HSSFSheet? = null

        /**
         * Evaluates to "AttendanceSheet.xls"; initiateSharing looks up this name, so it locates an
         * export only when this value was passed as fileName.
         */
        val EXCEL_FILE_NAME = EXCEL_SHEET_NAME + ".xls"


        /**
         * Returns false when storage is not mounted writable or the write fails, and true once the
         * file is written; an empty list still produces a sheet with only the heading row.
         */
        fun exportDataIntoWorkbook(context: Context, fileName: String, excelListAttendance: List<ModelAttendance>): Boolean {
            // initialize workbook
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                Log.e(TAG, "Storage not available or read only")
                return false
            }
            // A new workbook on every call means rows from an earlier export never carry over into
            // this one.
            workbook = HSSFWorkbook()
            //haader cell style
            setHeaderCellStyle()
            // Creating a WorkSheet using createSheet()
            sheet = workbook.createSheet(EXCEL_SHEET_NAME)
            //set length of columns
            sheet!!.setColumnWidth(0,6000)
            sheet!!.setColumnWidth(1,6000)
            sheet!!.setColumnWidth(2,6000)
            sheet!!.setColumnWidth(3,6000)
            sheet!!.setColumnWidth(4,6000)
            sheet!!.setColumnWidth(5,6000)
            sheet!!.setColumnWidth(6,6000)
            sheet!!.setColumnWidth(7,6000)
            sheet!!.setColumnWidth(8,6000)
            // Generate column headings
            setHeaderRow()
            // fill data into excel
            fillDataIntoExcel(excelListAttendance)
            // store excel file in storage
            if (storeExcelInStorage(context, fileName)) return true
            return  false
        }
        /**
         * True only for the read-only mounted state, which exportDataIntoWorkbook treats as a
         * failure.
         */
        private fun isExternalStorageReadOnly(): Boolean {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
        }

        /**
         * Any state other than MEDIA_MOUNTED, such as removed or unmounted, counts as unavailable.
         */
        private fun isExternalStorageAvailable(): Boolean {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == extStorageState
        }

        /**
         * A cell style belongs to one workbook, so this must run after each new workbook is
         * created and before setHeaderRow uses the style.
         */
        private fun setHeaderCellStyle() {
            headerCellStyle = workbook.createCellStyle()
            // colour index 49, solid fill, centred text
            headerCellStyle!!.setFillForegroundColor(49)
            headerCellStyle!!.setFillPattern(1)
            headerCellStyle!!.setAlignment(2)
        }

        /**
         * The heading order must match the column indices that fillDataIntoExcel writes, or labels
         * and values drift apart.
         */
        private fun setHeaderRow() {
            val headerRow = sheet!!.createRow(0)
            cell = headerRow.createCell(0)
            cell!!.setCellValue("Employee Name")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(1)
            cell!!.setCellValue("Employee Code")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(2)
            cell!!.setCellValue("Atendance Status")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(3)
            cell!!.setCellValue("Punch-in datetime")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(4)
            cell!!.setCellValue("Punch-out datetime")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(5)
            cell!!.setCellValue("Attendance Date")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(6)
            cell!!.setCellValue("Employee Status")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(7)
            cell!!.setCellValue("Punch-in remarks")
            cell!!.setCellStyle(headerCellStyle)

            cell = headerRow.createCell(8)
            cell!!.setCellValue("Punch-out remarks")
            cell!!.setCellStyle(headerCellStyle)
        }

        private fun fillDataIntoExcel(dataList: List<ModelAttendance>){
            // row 0 holds the headings, data starts at row 1
            var i = 0
            while (i < dataList.size) {
                // Record i goes to row i + 1, so with three records the last one, index 2, lands
                // in row 3.
                val row = sheet!!.createRow(i + 1)
                cell = row.createCell(0)
                cell!!.setCellValue(dataList[i].emp_name)

                cell = row.createCell(1)
                cell!!.setCellValue(dataList[i].emp_code)

                cell = row.createCell(2)
                cell!!.setCellValue(dataList[i].status)

                cell = row.createCell(3)
                cell!!.setCellValue(dataList[i].punch_in_datetime)

                cell = row.createCell(4)
                cell!!.setCellValue(dataList[i].punch_out_datetime)

                cell = row.createCell(5)
                cell!!.setCellValue(dataList[i].attendance_date)

                cell = row.createCell(6)
                cell!!.setCellValue(dataList[i].emp_status)

                cell = row.createCell(7)
                cell!!.setCellValue(dataList[i].punch_in_remarks)

                cell = row.createCell(8)
                cell!!.setCellValue(dataList[i].punch_out_remarks)
                i++
            }
        }

        private fun storeExcelInStorage(context: Context, fileName: String): Boolean {
            // The file goes in the app-specific external directory, and FileOutputStream replaces
            // any existing file of the same name.
            val file = File(context.getExternalFilesDir(null), fileName)
            var isSuccess: Boolean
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
                // Closing in finally releases the stream on both paths; a failure to close is only
                // printed and leaves isSuccess unchanged.
                try {
                    fileOutputStream?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return isSuccess
        }

        /**
         * Returns whatever FileShareUtils.accessFile gives for EXCEL_FILE_NAME, and does not run
         * an export itself.
         */
        fun initiateSharing(context: Context): Uri? {
            return FileShareUtils.accessFile(context, EXCEL_FILE_NAME)
        }

        /**
         * Takes an Activity because the chooser intent is started from it.
         */
        fun launchShareFileIntent(uri: Uri, context: Activity){
                // Share the file
                val shareIntent: Intent = ShareCompat.IntentBuilder.from(context)
                    .setType("application/vnd.ms-excel")
                    .setStream(uri)
                    .setChooserTitle("Select application to share file")
                    .createChooserIntent() // resolves selection
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The read-URI grant added to the chooser intent lets the chosen app open the
                // stream Uri.
                context.startActivity(shareIntent)

        }
    }
}
