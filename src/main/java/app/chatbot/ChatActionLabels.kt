/*
 * Gives each ChatAction a string resource id for its button label. ChatBotController resolves that
 * id through its text source when it turns a message's actions into ChatActionButtons. The actions
 * are grouped by area: missions, contracts, finance, account, absence and lateness, and
 * escalation.
 */
package app.chatbot

import com.soldania.core.data.model.chat.ChatAction
import app.resources.StringRes

/**
 * The when is an expression with no else branch, so it has to cover every ChatAction value. Adding
 * a value without giving it a label here stops compilation.
 */
fun ChatAction.labelResFor(): Int = when (this) {
    ChatAction.MISSION_SEARCH -> StringRes.chat_action_mission_search
    ChatAction.MISSION_MY_APPLICATION -> StringRes.chat_action_mission_my_application
    ChatAction.MISSION_MY_MISSION -> StringRes.chat_action_mission_my_mission

    ChatAction.CONTRACTS -> StringRes.chat_action_contracts

    ChatAction.FINANCE_SALARY_ESTIMATION -> StringRes.chat_action_finance_salary_estimation
    ChatAction.FINANCE_PAYSLIPS -> StringRes.chat_action_finance_payslips
    ChatAction.FINANCE_TIMESHEETS -> StringRes.chat_action_finance_timesheets
    ChatAction.FINANCE_CET -> StringRes.chat_action_finance_cet
    ChatAction.FINANCE_CASH_ADVANCES -> StringRes.chat_action_finance_cash_advances
    ChatAction.FINANCE_REIMBURSEMENTS -> StringRes.chat_action_finance_reimbursements

    ChatAction.MY_ACCOUNT_INFO -> StringRes.chat_action_my_account_info
    ChatAction.MY_ACCOUNT_PREFERENCES -> StringRes.chat_action_my_account_preferences
    ChatAction.MY_ACCOUNT_CV -> StringRes.chat_action_my_account_cv
    ChatAction.MY_ACCOUNT_CERTIFICATES -> StringRes.chat_action_my_account_certificates
    ChatAction.MY_ACCOUNT_DOCUMENTS -> StringRes.chat_action_my_account_documents
    ChatAction.MY_ACCOUNT_SECURITY_TRAININGS -> StringRes.chat_action_my_account_security_trainings

    ChatAction.ABSENCE -> StringRes.chat_action_absence
    ChatAction.LATE -> StringRes.chat_action_late

    ChatAction.ESCALATION -> StringRes.chat_action_escalation
}
