package transition

import androidx.transition.Fade

/**
 * Exit transition of the contracts tab when a card opens the signature: the tab fades out.
 */
class ContractSignTransition : Fade(Fade.OUT)
