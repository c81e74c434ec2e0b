(function($$) {
	${jQueryMethodsArrayInitialization}
	$$.widget("${namespace}.${widgetName}", {
		options: {},
		_create: function() {
		},
		call: function(method) {
			${jQueryMethodsArrayCalling}
		}
	});
})(jQuery);
