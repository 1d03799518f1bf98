/*
 * Declares the payslip analytics calls for the list and detail pages, search, back, export, and
 * preview and download choices.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage

interface PayslipTracker {

    /**
     * previewFile may be null, while position is always passed.
     */
    fun trackPayslipPreview(previewFile: PayslipTracker.PreviewDialogType?, position: Int)

    fun trackPayslipListPage(page: PayslipListPage)

    fun trackPayslipListDetail(cellType: PayslipListDetail?)

    fun trackPayslipDetail(page: PayslipDetailPage)

    fun trackPayslipSearch(searchTerm: String?)

    fun trackPayslipBack()

    /**
     * exportFormat may be null, and documentCount is a plain Int.
     */
    fun trackPayslipExport(exportFormat: String?, documentCount: Int)

    fun trackPayslipDownload(downloadFile: PayslipTracker.DownloadDialogType)


    enum class PreviewDialogType {
        PAY_SLIP,
        LABOUR_CERTIFICATE,
        POLE_EMPLOI_CERTIFICATE
    }

    /**
     * This enum is separate from PreviewDialogType, and only this one has ALL.
     */
    enum class DownloadDialogType {
        ALL,
        LABOUR,
        POLE_EMPLOI,
        PAY
    }
}
