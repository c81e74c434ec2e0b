(function($$) {
	${jQueryMethodsArrayInitialization}
	$$.fn.${namespace} = function(method) {
		${jQueryMethodsArrayCalling}
		return this;
	};
})(jQuery);
